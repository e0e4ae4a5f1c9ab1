/*
 * Side-effect step that sets a link's removed value to 0L in place, undoing the timestamp stored
 * on removal.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Consumer;

final class RestoreAction<T> implements Consumer<Link> {
    public static final RestoreAction INSTANCE = new RestoreAction();

    @Override
    public final void accept(final Link link) {
        link.setRemoved(0L);
    }

    RestoreAction() {
    }
}
