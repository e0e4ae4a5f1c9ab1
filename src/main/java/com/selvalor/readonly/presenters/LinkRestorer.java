/*
 * Clears the removed timestamp to 0, which undoes LinkRemover only in memory; SearchPresenter
 * saves the link afterwards with LinkSaver.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Consumer;

final class LinkRestorer<T> implements Consumer<Link> {
    
    public static final LinkRestorer INSTANCE = new LinkRestorer();
    
    @Override
    public final void accept(Link it) {
        it.setRemoved(0L);
    }
}
