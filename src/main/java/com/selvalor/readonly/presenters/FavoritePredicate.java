/*
 * Filter step that lets a Link through only when its favorite flag is true at test time, after any
 * earlier in-place change.
 */
package com.selvalor.readonly.presenters;

import androidx.annotation.NonNull;

import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Predicate;

final class FavoritePredicate<T> implements Predicate<Link> {
    public static final FavoritePredicate INSTANCE = new FavoritePredicate();

    @Override
    public final boolean test(@NonNull final Link it) {
        return it.getFavorite();
    }

    FavoritePredicate() {
    }
}
