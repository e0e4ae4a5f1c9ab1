/*
 * Maps any Link to true without reading it, so each link emitted yields exactly one true.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Function;

final class AcceptAllLinks<T, R> implements Function<Link, Boolean> {

    public static final AcceptAllLinks INSTANCE = new AcceptAllLinks<>();

    @Override
    public final Boolean apply(Link it) {
        return true;
    }
}
