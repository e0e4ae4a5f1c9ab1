/*
 * Reads the shared EXTRA_TEXT string from an intent. In the add-link chain it runs after
 * HasSharedTextFilter, so its result there is never null.
 */
package com.selvalor.readonly.presenters;

import android.content.Intent;

import io.reactivex.functions.Function;

final class SharedTextExtractor<T, R> implements Function<Intent, String> {

    public static final SharedTextExtractor INSTANCE = new SharedTextExtractor<>();

    @Override
    public final String apply(Intent it) {
        return it.getStringExtra(Intent.EXTRA_TEXT);
    }
}
