/*
 * Passes the shared text through UrlSanitizer, together with the protocol that getProtocol reads
 * from the same text. The sanitized string it returns becomes the fetch URL.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.AndroidExtensionsKt;
import com.selvalor.readonly.libs.url.sanitizer.UrlSanitizer;

import io.reactivex.functions.Function;

final class UrlCleaner<T, R> implements Function<String, String> {

    public static final UrlCleaner INSTANCE = new UrlCleaner<>();

    @Override
    public final String apply(String it) {
        return UrlSanitizer.sanitize(it, AndroidExtensionsKt.getProtocol(it));
    }
}
