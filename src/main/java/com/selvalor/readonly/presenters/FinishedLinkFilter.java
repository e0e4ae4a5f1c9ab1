package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.firebase.ChangeType;
import com.selvalor.readonly.models.Link;

/**
 * Passes only FINISHED link events; ADDED, CHANGED and REMOVED have already been applied.
 */
final class FinishedLinkFilter<T> implements j.a.z.g_2 {
    public static final FinishedLinkFilter INSTANCE = new FinishedLinkFilter<>();

    @Override
    public boolean a(Object o) {
        return isFinished((l.h_2) o);
    }

    public final boolean isFinished(l.h_2<? extends ChangeType, Link> it) {
        l.s.d.h_2.c(it, "it");
        ChangeType changeType = it.c();
        return changeType == ChangeType.FINISHED;
    }
}
