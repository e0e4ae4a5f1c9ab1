/*
 * Normalizes raw URL input by handing it to UrlSanitizer together with the protocol that
 * getProtocol returns for the same string. The result feeds UrlToDocument.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.AndroidExtensionsKt;
import com.selvalor.readonly.libs.url.sanitizer.UrlSanitizer;

final class UrlNormalizer<T, R> implements io.reactivex.functions.Function {
    public static final UrlNormalizer INSTANCE = new UrlNormalizer<>();

    public final String apply(String it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        return UrlSanitizer.sanitize(it, AndroidExtensionsKt.getProtocol(it));
    }

    @Override
    public Object apply(Object o) {
        return apply((String) o);
    }
}
