/*
 * Feeds a RecyclerView with board rows, binding each row to its board and to the current selected
 * id. Callers fill or empty the list with addBoards and clearBoards, and set the selection with
 * setSelectedId. None of these calls notifies the RecyclerView, so the caller must signal the
 * change itself before new data or a new selection shows.
 */
package com.selvalor.readonly.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selvalor.readonly.R;
import com.selvalor.readonly.board.adapter.BoardViewHolder;
import com.selvalor.readonly.databinding.BoardItemBinding;
import com.selvalor.readonly.models.Board;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<Board> boards;
    /**
     * Null until setSelectedId is called; it is passed unchanged to each holder to mark that board.
     */
    private String selectedId;

    public BoardAdapter() {
        super();
        this.boards = new ArrayList<Board>();
    }

    @Override
    public int getItemCount() {
        return boards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Only BoardViewHolder rows are bound, and onCreateViewHolder builds no other kind.
        if (holder instanceof BoardViewHolder) {
            Board board = boards.get(position);
            Intrinsics.checkExpressionValueIsNotNull(board, "boards[position]");
            ((BoardViewHolder) holder).bind(board, selectedId);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToParent is false because the RecyclerView attaches the row view itself.
        BoardItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_board, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        return new BoardViewHolder(binding);
    }

    public final void clearBoards() {
        boards.clear();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus one, as
     * ArrayList.get does.
     */
    public final Board getBoard(int position) {
        Board board = boards.get(position);
        Intrinsics.checkExpressionValueIsNotNull(board, "boards[position]");
        return board;
    }

    public final void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public final boolean addBoards(List<Board> boards) {
        Intrinsics.checkParameterIsNotNull(boards, "boards");
        // Appends after the existing boards in the given order and keeps duplicates. Returns false
        // only when the given list is empty.
        return this.boards.addAll(boards);
    }

}
