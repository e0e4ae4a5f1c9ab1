package com.selvalor.readonly.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import com.selvalor.readonly.R;
import com.selvalor.readonly.board.adapter.BoardViewHolder;
import com.selvalor.readonly.databinding.BoardItemBinding;
import com.selvalor.readonly.models.Board;

import java.util.ArrayList;
import java.util.List;

import l.s.d.h_2;

public final class BoardAdapter extends RecyclerView.g_2<RecyclerView.d0> {

    private final ArrayList<Board> boards;
    /**
     * Null until setQuery is called; it is passed unchanged to each holder to highlight matches.
     */
    private String query;

    public BoardAdapter() {
        super();
        this.boards = new ArrayList<Board>();
    }

    @Override
    public int c() {
        return boards.size();
    }

    /**
     * Holders of any other type are left unbound.
     */
    @Override
    public void k(RecyclerView.d0 holder, int position) {
        h_2.c(holder, "holder");
        if (holder instanceof BoardViewHolder) {
            BoardViewHolder holderCast = (BoardViewHolder) holder;
            Board board = boards.get(position);
            h_2.b(board, "boards[position]");
            holderCast.bind(board, query);
        }
    }

    @Override
    public RecyclerView.d0 m(ViewGroup parent, int viewType) {
        h_2.c(parent, "parent");
        BoardItemBinding it = f_2.d(LayoutInflater.from(parent.getContext()), R.layout.item_board, parent, false);
        h_2.b(it, "it");
        return new BoardViewHolder(it);
    }

    /**
     * Does not notify the view of the change; the caller must request a redraw.
     */
    public final void clearBoards() {
        boards.clear();
    }

    public final Board getBoard(int position) {
        Board board = boards.get(position);
        h_2.b(board, "boards[position]");
        return board;
    }

    public final void setQuery(String query) {
        this.query = query;
    }

    /**
     * Appends to the existing list without notifying or removing duplicates; returns false when
     * the list passed in is empty.
     */
    public final boolean addBoards(List<Board> boards) {
        h_2.c(boards, "boards");
        return this.boards.addAll(boards);
    }

}
