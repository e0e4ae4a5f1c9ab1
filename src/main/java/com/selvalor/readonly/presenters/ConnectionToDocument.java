/*
 * Runs the blocking HTTP GET of a prepared Jsoup Connection and returns the parsed Document. An
 * IOException from the fetch propagates out of both apply methods, so a map step using this errors
 * its stream.
 */
package com.selvalor.readonly.presenters;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.nodes.Document;

final class ConnectionToDocument<T, R> implements io.reactivex.functions.Function {
    public static final ConnectionToDocument INSTANCE = new ConnectionToDocument<>();

    public final Document apply(Connection it) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        return it.get();
    }

    @Override
    public Object apply(Object o) throws IOException {
        return apply((Connection) o);
    }
}
