package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Function;

/**
 * The label offers the opposite action: unfavorite for a favorite link, favorite otherwise.
 */
final class FavoriteLabelMapper<T, R> implements Function<T, R>   {
    
    public static final FavoriteLabelMapper INSTANCE = new FavoriteLabelMapper();
    
    public final int favoriteLabel(Link link) {
        return link.getFavorite() ? com.selvalor.readonly.R.string.unfavorite : com.selvalor.readonly.R.string.favorite;
    }
    
    @Override
    public Object apply(Object value) {
        return favoriteLabel((Link)value);
    }
    
}
