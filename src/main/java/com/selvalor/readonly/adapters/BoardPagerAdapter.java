/*
 * Turns a list of boards into swipeable pages, one LinkFragment per board, each titled with the
 * board's name. The list is stored by reference, so later changes the caller makes to it change
 * the page count and titles.
 */
package com.selvalor.readonly.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.ui.fragments.LinkFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BoardPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Board> boards;

    public BoardPagerAdapter(FragmentManager fm
            , List<Board> boards
    ) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed
        // and its neighbours stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        Intrinsics.checkParameterIsNotNull(boards, "boards");
        this.boards = boards;
    }

    @Override
    public int getCount() {
        return boards.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return boards.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment receives only the board id, so each page looks up its own content.
        Board board = boards.get(position);
        // the second argument is left at its default value
        return LinkFragment.Companion.newInstance(board.getId());
    }

}
