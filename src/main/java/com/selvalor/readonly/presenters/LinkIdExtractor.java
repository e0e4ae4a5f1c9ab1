/*
 * Maps an intent to its link-id string extra; LinkDetailsPresenter applies it after
 * HasLinkIdPredicate, so a null result does not reach the database lookup.
 */
package com.selvalor.readonly.presenters;

import android.content.Intent;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class LinkIdExtractor<T, R> implements Function<Intent, String> {

    public static final LinkIdExtractor INSTANCE = new LinkIdExtractor();

    @Override
    public final String apply(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getStringExtra("com.selvalor.readonly.intent_link_id");
    }
}
