package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Function;

/**
 * Maps a link to its URL so the link can be shared.
 */
final class UrlMapper<T, R> implements Function  {
    
    public static final UrlMapper INSTANCE = new UrlMapper();
    
    public final String apply(Link it) {
        return it.getUrl();
    }
    
    @Override
    public Object apply(Object value) {
        return apply((Link)value);
    }
}
