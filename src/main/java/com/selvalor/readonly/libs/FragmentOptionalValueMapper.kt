package com.selvalor.readonly.libs

import com.selvalor.readonly.sources.EditableBoardSource

/**
 * Only called after the non-empty filter, so get() never sees an empty value.
 */
object FragmentOptionalValueMapper : j.a.z.f<Optional<*>, EditableBoardSource> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(maybeView: Optional<*>): EditableBoardSource {
        return maybeView.get() as EditableBoardSource
    }
}
