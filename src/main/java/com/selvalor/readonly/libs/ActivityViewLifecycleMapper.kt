package com.selvalor.readonly.libs

import com.selvalor.readonly.sources.BoardSource

/**
 * Pairs every lifecycle event with the view that produced it, so the dispose check can inspect
 * that view.
 */
object ActivityViewLifecycleMapper : j.a.z.f<BoardSource, j.a.f<Pair<BoardSource, h.f.a.e.a>>> {
    override fun apply(view: BoardSource): j.a.f<Pair<BoardSource, h.f.a.e.a>> {
        return view.boards
                .y(ActivityViewEventPairMapper(view))
                .J(j.a.a.BUFFER)
    }

    private class ActivityViewEventPairMapper constructor(private val view: BoardSource) : j.a.z.f<h.f.a.e.a, Pair<BoardSource, h.f.a.e.a>> {

        override fun apply(event: h.f.a.e.a): Pair<BoardSource, h.f.a.e.a> {
            return Pair(view, event)
        }
    }
}
