/*
 * Unwraps an Optional into its FragmentLifecycleSource; FragmentViewModel applies it only after
 * OptionalPresentFilter, so empty values never reach the cast.
 */
package com.selvalor.readonly.libs

import com.selvalor.readonly.sources.FragmentLifecycleSource
import io.reactivex.functions.Function

object FragmentOptionalValueMapper : Function<Optional<*>, FragmentLifecycleSource> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(maybeView: Optional<*>): FragmentLifecycleSource {
        return maybeView.get() as FragmentLifecycleSource
    }
}
