package com.selvalor.readonly.libs

/**
 * Keeps only entries that carry a view, dropping detach markers.
 */
object ActivityNonEmptyFilter : j.a.z.g<Optional<*>> {
    override fun a(maybeView: Optional<*>): Boolean {
        return maybeView.isPresent
    }
}
