/*
 * Intent filter that passes only intents carrying a non-null string extra under the link-id key,
 * so LinkIdExtractor downstream never sees an intent without it.
 */
package com.selvalor.readonly.presenters;

import android.content.Intent;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class HasLinkIdPredicate<T> implements Predicate<Intent> {

    public static final HasLinkIdPredicate INSTANCE = new HasLinkIdPredicate();

    @Override
    public final boolean test( Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getStringExtra("com.selvalor.readonly.intent_link_id") != null;
    }
}
