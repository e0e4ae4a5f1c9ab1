/*
 * Map step that replaces a Link with its URL string, used by LinkPresenter to publish the
 * long-pressed link's URL on copy.
 */
package com.selvalor.readonly.presenters;

import androidx.annotation.NonNull;

import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Function;

final class UrlMapper<T, R> implements Function<Link, String> {
    public static final UrlMapper INSTANCE = new UrlMapper();

    @NonNull
    @Override
    public final String apply(@NonNull final Link it) {
        return it.getUrl();
    }

    UrlMapper() {
    }
}
