package com.selvalor.readonly.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import com.selvalor.readonly.R;
import com.selvalor.readonly.board.adapter.BoardEditViewHolder;
import com.selvalor.readonly.databinding.BoardRowBinding;
import com.selvalor.readonly.models.Board;

import java.util.ArrayList;
import java.util.List;

import l.s.d.h_2;

/**
 * Row view for editable boards; edit events go to the delegate, which each holder receives.
 */
public final class EditableBoardAdapter extends RecyclerView.g_2<RecyclerView.d0> {

    private final List<Board> boards;
    private final EditableBoardAdapterListener delegate;

    public EditableBoardAdapter(EditableBoardAdapterListener delegate) {
        super();
        h_2
                .c(delegate, "delegate");
        this.delegate = delegate;
        this.boards = new ArrayList<Board>();
    }

    @Override
    public int c() {
        return boards.size();
    }

    @Override
    public void k(RecyclerView.d0 holder, int position) {
        h_2.c(holder, "holder");
        if (holder instanceof BoardEditViewHolder) {
            // Rows whose holder is not an edit holder are skipped.
            BoardEditViewHolder holderCast = (BoardEditViewHolder) (BoardEditViewHolder) holder;
            Board board = boards.get(position);
            holderCast.bind(board);
        }
    }

    @Override
    public RecyclerView.d0 m(ViewGroup parent, int viewType) {
        h_2.c(parent, "parent");
        BoardRowBinding it = f_2.d(LayoutInflater.from(parent.getContext()), R.layout.item_editable_board, parent, false);
        h_2.b(it, "it");
        return new BoardEditViewHolder(it, delegate);
    }

    /**
     * Neither clear nor add notifies the view, so the caller must trigger the redraw.
     */
    public final void clearBoards() {
        boards.clear();
    }

    /**
     * Appends without removing duplicates or notifying; returns false for an empty input.
     */
    public final boolean addBoards(List<Board> boards) {
        h_2.c(boards, "boards");
        return this.boards.addAll(boards);
    }


    public interface EditableBoardAdapterListener extends BoardEditViewHolder.BoardEditListener {
    }

}
