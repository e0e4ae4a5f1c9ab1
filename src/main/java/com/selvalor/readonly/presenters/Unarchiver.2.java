package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Consumer;

/**
 * Clears the archived flag only. The write is done by a later step.
 */
final class Unarchiver<T> implements Consumer<Link> {
    
    public static final Unarchiver INSTANCE = new Unarchiver();
    
    @Override
    public final void accept(Link link) {
        link.setArchived(false);
    }
}
