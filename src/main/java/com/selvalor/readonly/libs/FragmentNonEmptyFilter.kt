package com.selvalor.readonly.libs

import io.reactivex.functions.Predicate

/**
 * Drops null-view markers so only attached views reach the mapper.
 */
object FragmentNonEmptyFilter : Predicate<Optional<*>> {
    override fun test(maybeView: Optional<*>): Boolean {
        return maybeView.isPresent
    }
}
