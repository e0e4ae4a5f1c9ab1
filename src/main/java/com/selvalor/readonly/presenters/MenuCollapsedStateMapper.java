package com.selvalor.readonly.presenters;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.functions.Function;
import kotlin.Unit;

/**
 * Maps every menu action to the collapsed sheet state, whatever the input.
 */
final class MenuCollapsedStateMapper<T, R> implements Function<T, R>   {
    
    /**
     * One shared stateless instance, used through the raw Function type.
     */
    public static final MenuCollapsedStateMapper INSTANCE = new MenuCollapsedStateMapper();
    
    public final int collapsedState(Unit it) {
        return BottomSheetBehavior.STATE_COLLAPSED;
    }
    
    /**
     * A value that is neither Unit nor null fails the cast with ClassCastException.
     */
    @Override
    public Object apply(Object value) {
        return collapsedState((Unit)value);
    }
}
