/*
 * Runs a prepared Jsoup connection as a GET and returns the parsed page. The call blocks, and an
 * IOException reaches the stream as an error.
 */
package com.selvalor.readonly.presenters;

import java.io.IOException;

import io.reactivex.functions.Function;

import org.jsoup.Connection;
import org.jsoup.nodes.Document;

final class ConnectionExecutor<T, R> implements Function<Connection, Document> {

    public static final ConnectionExecutor INSTANCE = new ConnectionExecutor<>();

    @Override
    public final Document apply(Connection it) throws IOException {
        return it.get();
    }
}
