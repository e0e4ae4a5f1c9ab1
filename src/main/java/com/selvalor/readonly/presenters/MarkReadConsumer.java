/*
 * Sets a link's read flag to true in place, before LinkDetailsPresenter writes that flag to the
 * remote database.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Consumer;

final class MarkReadConsumer<T> implements Consumer<Link> {

    public static final MarkReadConsumer INSTANCE = new MarkReadConsumer();

    @Override
    public final void accept(Link link) {
        link.setRead(true);
    }
}
