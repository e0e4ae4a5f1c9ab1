/*
 * Shows boards as editable rows. Every row holder gets the same delegate, so row actions go back
 * to whoever built the adapter. The list changes only through addBoards and clearBoards, and
 * neither one notifies the RecyclerView, so callers must do that after each change.
 */
package com.selvalor.readonly.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selvalor.readonly.R;
import com.selvalor.readonly.board.adapter.BoardEditViewHolder;
import com.selvalor.readonly.databinding.BoardRowBinding;
import com.selvalor.readonly.models.Board;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EditableBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Board> boards;
    /**
     * Set once in the constructor and handed to every holder that onCreateViewHolder creates.
     */
    private final EditableBoardAdapterListener delegate;

    public EditableBoardAdapter(EditableBoardAdapterListener delegate) {
        super();
        Intrinsics
                .checkParameterIsNotNull(delegate, "delegate");
        this.delegate = delegate;
        this.boards = new ArrayList<Board>();
    }

    @Override
    public int getItemCount() {
        return boards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Only BoardEditViewHolder rows are bound, and onCreateViewHolder returns no other kind.
        if (holder instanceof BoardEditViewHolder) {
            Board board = boards.get(position);
            ((BoardEditViewHolder) holder).bind(board);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        BoardRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_editable_board, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        // The holder keeps the delegate, so clicks in any row reach the same listener.
        return new BoardEditViewHolder(binding, delegate);
    }

    public final void clearBoards() {
        boards.clear();
    }

    public final boolean addBoards(List<Board> boards) {
        Intrinsics.checkParameterIsNotNull(boards, "boards");
        // Appends after the existing rows. Returns false only when the given list is empty.
        return this.boards.addAll(boards);
    }


    /**
     * Empty marker type. An implementer supplies the BoardEditViewHolder.BoardEditListener
     * callbacks, which each holder receives.
     */
    public interface EditableBoardAdapterListener extends BoardEditViewHolder.BoardEditListener {
    }

}
