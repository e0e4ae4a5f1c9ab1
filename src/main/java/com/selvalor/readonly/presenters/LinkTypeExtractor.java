/*
 * Reads the link type from a fragment arguments Bundle, returning an empty string when the key is
 * absent, which LinkPresenter's switch sends to its default board case.
 */
package com.selvalor.readonly.presenters;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.reactivex.functions.Function;

final class LinkTypeExtractor<T, R> implements Function<Bundle, String> {
    public static final LinkTypeExtractor INSTANCE = new LinkTypeExtractor();

    @NonNull
    @Override
    public final String apply(@NonNull final Bundle it) {
        return it.getString("com.selvalor.readonly.intent_link_type", "");
    }

    LinkTypeExtractor() {
    }
}
