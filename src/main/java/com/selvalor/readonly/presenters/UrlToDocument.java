package com.selvalor.readonly.presenters;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

final class UrlToDocument<T, R> implements j.a.z.f_2 {
    public static final UrlToDocument INSTANCE = new UrlToDocument<>();

    /**
     * Fetching happens on an io-style scheduler, so the blocking network call stays off the
     * caller's thread.
     */
    public final j.a.f_2<Document> apply(String it) {
        l.s.d.h_2.c(it, "it");
        return j.a.f_2.G(Jsoup.connect(it)).H(ConnectionToDocument.INSTANCE).Z(j.a.g0.a.c());
    }

    @Override
    public Object apply(Object o) {
        return apply((String) o);
    }
}
