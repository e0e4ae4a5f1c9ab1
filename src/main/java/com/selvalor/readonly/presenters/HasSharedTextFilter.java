/*
 * Passes only intents whose EXTRA_TEXT holds a string. An intent without one, or with a value of
 * another type there, is dropped.
 */
package com.selvalor.readonly.presenters;

import android.content.Intent;

import io.reactivex.functions.Predicate;

final class HasSharedTextFilter<T> implements Predicate<Intent> {

    public static final HasSharedTextFilter INSTANCE = new HasSharedTextFilter<>();

    @Override
    public final boolean test(Intent it) {
        return it.getStringExtra(Intent.EXTRA_TEXT) != null;
    }
}
