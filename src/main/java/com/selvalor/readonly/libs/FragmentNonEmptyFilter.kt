package com.selvalor.readonly.libs

/**
 * Drops null-view markers so only attached views reach the mapper.
 */
object FragmentNonEmptyFilter : j.a.z.g<Optional<*>> {
    override fun a(maybeView: Optional<*>): Boolean {
        return maybeView.isPresent
    }
}
