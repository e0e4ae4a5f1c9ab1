/*
 * Side-effect step that sets a link's archived flag to false in place, before LinkPresenter writes
 * the link out.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Consumer;

final class Unarchiver<T> implements Consumer<Link> {
    public static final Unarchiver INSTANCE = new Unarchiver();

    @Override
    public final void accept(final Link link) {
        link.setArchived(false);
    }

    Unarchiver() {
    }
}
