/*
 * A stateless Rx Function that turns each Unit into BottomSheetBehavior.STATE_COLLAPSED. Because
 * apply keeps no state, one shared INSTANCE can serve every stream, and the int result is boxed to
 * Integer on return.
 */
package com.selvalor.readonly.presenters;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.functions.Function;
import kotlin.Unit;

/**
 * Maps any menu click to the collapsed sheet state, ignoring the input.
 */
final class CollapsedStateMapper<T, R> implements Function<Unit, Integer> {
    public static final CollapsedStateMapper INSTANCE = new CollapsedStateMapper();

    public final int collapsedState(@NonNull final Unit it) {
        return BottomSheetBehavior.STATE_COLLAPSED;
    }

    @Override
    public Integer apply(Unit it) {
        return collapsedState(it);
    }

    CollapsedStateMapper() {
    }
}
