/*
 * A raw-typed Rx Function that yields STATE_EXPANDED for each value. apply casts the input to Link
 * first, so a value of any other non-null type throws ClassCastException before a state is
 * returned.
 */
package com.selvalor.readonly.presenters;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Function;

/**
 * Every long-clicked link gets the expanded sheet state, whatever the link.
 */
final class MenuExpandedStateMapper<T, R> implements Function<T, R> {

    public static final MenuExpandedStateMapper INSTANCE = new MenuExpandedStateMapper();
    
    public final int expandedState(Link link) {
        return BottomSheetBehavior.STATE_EXPANDED;
    }
    
    @Override
    public Object apply(Object value) {
        return expandedState((Link)value);
    }
}
