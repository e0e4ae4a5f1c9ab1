/*
 * Wraps one URL in a stream with a single item that fetches and parses the page.
 */
package com.selvalor.readonly.presenters;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

final class DocumentFetcher<T, R> implements Function<String, Flowable<Document>> {

    public static final DocumentFetcher INSTANCE = new DocumentFetcher<>();

    @Override
    public final Flowable<Document> apply(String it) {
        // Jsoup.connect only builds the request here. The network call happens in the map, which
        // runs on the io scheduler rather than on the subscribing thread.
        return Flowable.just(Jsoup.connect(it))
            .map(ConnectionExecutor.INSTANCE)
            .subscribeOn(Schedulers.io());
    }
}
