package com.selvalor.readonly.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l_2;
import androidx.fragment.app.r;

import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.ui.fragments.LinkFragment;

import java.util.List;

import l.s.d.h_2;

/**
 * Page count and titles come straight from the list passed in, so changes to that list show here
 * without being copied.
 */
public final class BoardPagerAdapter extends r {

    private final List<Board> boards;

    public BoardPagerAdapter(l_2 fm
            , List<Board> boards
    ) {
        // Mode 1 is passed together with the fragment manager.
        super(fm, 1);
        h_2.c(fm, "fm");
        h_2.c(boards, "boards");
        this.boards = boards;
    }

    @Override
    public int c() {
        return boards.size();
    }

    @Override
    public CharSequence e(int position) {
        return boards.get(position).getName();
    }

    @Override
    public Fragment p(int position) {
        Board board = boards.get(position);
        // the second argument is left at its default value (mask 2)
        return LinkFragment.Companion.newInstance$default(LinkFragment.Companion, board.getId(), false, 2, null);
    }

}
