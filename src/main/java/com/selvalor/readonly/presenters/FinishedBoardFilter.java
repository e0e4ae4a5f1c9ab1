package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.firebase.ChangeType;
import com.selvalor.readonly.models.Board;

/**
 * Passes only FINISHED events, marking the end of the initial board load. Other change types are
 * dropped.
 */
final class FinishedBoardFilter<T> implements j.a.z.g_2 {
    public static final FinishedBoardFilter INSTANCE = new FinishedBoardFilter<>();

    @Override
    public boolean a(Object o) {
        return isFinished((l.h_2) o);
    }

    public final boolean isFinished(l.h_2<? extends ChangeType, Board> it) {
        l.s.d.h_2.c(it, "it");
        ChangeType changeType = it.c();
        return changeType == ChangeType.FINISHED;
    }
}
