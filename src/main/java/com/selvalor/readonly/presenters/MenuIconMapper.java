package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Function;

/**
 * Every long-clicked link gets the same constant, whatever its state.
 */
final class MenuIconMapper<T, R> implements Function<T, R> {

    public static final MenuIconMapper INSTANCE = new MenuIconMapper();
    
    public final int menuIconId(Link link) {
        return 3;
    }
    
    @Override
    public Object apply(Object value) {
        return menuIconId((Link)value);
    }
}
