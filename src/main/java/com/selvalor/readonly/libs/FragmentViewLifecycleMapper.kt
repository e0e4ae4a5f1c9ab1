package com.selvalor.readonly.libs

import com.selvalor.readonly.sources.EditableBoardSource

/**
 * Buffers fragment lifecycle events so none are dropped under backpressure.
 */
object FragmentViewLifecycleMapper : j.a.z.f<EditableBoardSource, j.a.f<h.f.a.e.b>> {
    override fun apply(view: EditableBoardSource): j.a.f<h.f.a.e.b> {
        return view.editableBoards.J(j.a.a.BUFFER)
    }
}
