package com.selvalor.readonly.libs

import com.selvalor.readonly.sources.EditableBoardSource
import io.reactivex.functions.Function

/**
 * Only called after the non-empty filter, so get() never sees an empty value.
 */
object FragmentOptionalValueMapper : Function<Optional<*>, EditableBoardSource> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(maybeView: Optional<*>): EditableBoardSource {
        return maybeView.get() as EditableBoardSource
    }
}
