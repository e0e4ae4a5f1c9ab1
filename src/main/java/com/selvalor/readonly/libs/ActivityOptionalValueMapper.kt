package com.selvalor.readonly.libs

import com.selvalor.readonly.sources.BoardSource
import io.reactivex.functions.Function

/**
 * Only called after the non-empty filter, so get() always has a value here.
 */
object ActivityOptionalValueMapper : Function<Optional<*>, BoardSource> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(maybeView: Optional<*>): BoardSource {
        return maybeView.get() as BoardSource
    }
}
