/*
 * Wraps one URL in a Flowable that emits a single fetched Jsoup Document, or an error if the fetch
 * fails.
 */
package com.selvalor.readonly.presenters;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

final class UrlToDocument<T, R> implements io.reactivex.functions.Function {
    public static final UrlToDocument INSTANCE = new UrlToDocument<>();

    public final io.reactivex.Flowable<Document> apply(String it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        // Jsoup.connect only builds the request. The network call happens in ConnectionToDocument
        // on the io scheduler chosen by subscribeOn.
        return io.reactivex.Flowable.just(Jsoup.connect(it)).map(ConnectionToDocument.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public Object apply(Object o) {
        return apply((String) o);
    }
}
