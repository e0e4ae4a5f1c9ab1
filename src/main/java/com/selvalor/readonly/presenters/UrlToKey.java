package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.AndroidExtensionsKt;
import com.selvalor.readonly.libs.web.url.UrlSanitizer;

/**
 * Normalizes submitted text with the protocol detected from it, so fetching gets a usable URL.
 */
final class UrlToKey<T, R> implements j.a.z.f_2 {
    public static final UrlToKey INSTANCE = new UrlToKey<>();

    public final String apply(String it) {
        l.s.d.h_2.c(it, "it");
        return UrlSanitizer.sanitize(it, AndroidExtensionsKt.getProtocol2(it));
    }

    @Override
    public Object apply(Object o) {
        return apply((String) o);
    }
}
