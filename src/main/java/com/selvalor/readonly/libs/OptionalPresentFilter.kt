/*
 * Passes only Optionals that hold a value, letting both view models skip dropped-view emissions.
 */
package com.selvalor.readonly.libs

import io.reactivex.functions.Predicate

object OptionalPresentFilter : Predicate<Optional<*>> {
    override fun test(maybeView: Optional<*>): Boolean {
        return maybeView.isPresent
    }
}
