/*
 * Maps any Unit signal to an empty string; SearchPresenter uses it so that a refresh clears the
 * query text.
 */
package com.selvalor.readonly.presenters;

import io.reactivex.functions.Function;
import kotlin.Unit;

final class EmptyQueryMapper<T, R> implements Function  {
    
    public static final EmptyQueryMapper INSTANCE = new EmptyQueryMapper();
    
    public final String apply(Unit it) {
        return "";
    }
    
    @Override
    public Object apply(Object value) {
        return apply((Unit)value);
    }
}
