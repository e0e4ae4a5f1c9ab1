/*
 * Predicate that passes only link change pairs whose ChangeType is FINISHED, so added, changed and
 * removed events are dropped. The untyped test casts to Pair and delegates to isFinished.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.firebase.ChangeType;
import com.selvalor.readonly.models.Link;

final class FinishedLinkFilter<T> implements io.reactivex.functions.Predicate {
    public static final FinishedLinkFilter INSTANCE = new FinishedLinkFilter<>();

    @Override
    public boolean test(Object o) {
        return isFinished((kotlin.Pair) o);
    }

    public final boolean isFinished(kotlin.Pair<? extends ChangeType, Link> it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        ChangeType changeType = it.getFirst();
        return changeType == ChangeType.FINISHED;
    }
}
