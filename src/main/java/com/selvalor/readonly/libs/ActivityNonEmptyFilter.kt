package com.selvalor.readonly.libs

import io.reactivex.functions.Predicate

/**
 * Keeps only entries that carry a view, dropping detach markers.
 */
object ActivityNonEmptyFilter : Predicate<Optional<*>> {
    override fun test(maybeView: Optional<*>): Boolean {
        return maybeView.isPresent
    }
}
