/*
 * Unwraps an Optional into its ActivityLifecycleSource; ActivityViewModel applies it only after
 * OptionalPresentFilter, so empty values never reach the cast.
 */
package com.selvalor.readonly.libs

import com.selvalor.readonly.sources.ActivityLifecycleSource
import io.reactivex.functions.Function

object ActivityOptionalValueMapper : Function<Optional<*>, ActivityLifecycleSource> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(maybeView: Optional<*>): ActivityLifecycleSource {
        return maybeView.get() as ActivityLifecycleSource
    }
}
