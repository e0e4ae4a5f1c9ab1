package com.selvalor.readonly.presenters;

import io.reactivex.functions.Function;
import kotlin.Unit;

/**
 * Maps every menu action to the same constant, whatever the input.
 */
final class ActionCounter<T, R> implements Function<T, R>   {
    
    public static final ActionCounter INSTANCE = new ActionCounter();
    
    public final int count(Unit it) {
        return 4;
    }
    
    @Override
    public Object apply(Object value) {
        return count((Unit)value);
    }
}
