/*
 * A stateless Rx Function that returns BottomSheetBehavior.STATE_EXPANDED for any Link and never
 * reads the link. One shared INSTANCE is enough because nothing is stored, and apply boxes the int
 * to Integer for the stream.
 */
package com.selvalor.readonly.presenters;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Function;

/**
 * Maps any long-pressed link to the expanded sheet state, ignoring the link.
 */
final class ExpandedStateMapper<T, R> implements Function<Link, Integer> {
    public static final ExpandedStateMapper INSTANCE = new ExpandedStateMapper();

    public final int expandedState(@NonNull final Link it) {
        return BottomSheetBehavior.STATE_EXPANDED;
    }

    @Override
    public Integer apply(Link it) {
        return expandedState(it);
    }

    ExpandedStateMapper() {
    }
}
