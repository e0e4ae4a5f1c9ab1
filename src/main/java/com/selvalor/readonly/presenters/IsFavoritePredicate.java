/*
 * Passes only links whose favorite flag is set, so after FavoriteToggler it lets through newly
 * favorited links and drops unfavorited ones.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Predicate;

final class IsFavoritePredicate<T> implements Predicate<Link>  {
    
    public static final IsFavoritePredicate INSTANCE = new IsFavoritePredicate();
    
    @Override
    public final boolean test(Link it) {
        return it.getFavorite();
    }
}
