/*
 * Picks the string resource for a link's favorite toggle label as an RxJava map step: a favorited
 * link maps to R.string.unfavorite, and any other link maps to R.string.favorite.
 */
package com.selvalor.readonly.presenters;

import androidx.annotation.NonNull;

import com.selvalor.readonly.R;
import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Function;

final class FavoriteLabelMapper<T, R> implements Function<Link, Integer> {
    public static final FavoriteLabelMapper INSTANCE = new FavoriteLabelMapper();

    public final int favoriteLabel(@NonNull final Link it) {
        return it.getFavorite() ? com.selvalor.readonly.R.string.unfavorite : com.selvalor.readonly.R.string.favorite;
    }

    @Override
    public Integer apply(Link it) {
        return favoriteLabel(it);
    }

    FavoriteLabelMapper() {
    }
}
