/*
 * Keeps only editor actions whose id is IME_ACTION_DONE.
 */
package com.selvalor.readonly.ui.activities;

import android.view.inputmethod.EditorInfo;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class ImeDoneFilter implements Predicate<Integer> {
    public static final ImeDoneFilter INSTANCE = new ImeDoneFilter();

    ImeDoneFilter() {
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Integer num) {
        Intrinsics.checkParameterIsNotNull(num, "it");
        // For example, 6 (DONE) passes, while 5 (NEXT) or 0 (a plain Enter with no action) is
        // dropped.
        return num.intValue() == EditorInfo.IME_ACTION_DONE;
    }
}
