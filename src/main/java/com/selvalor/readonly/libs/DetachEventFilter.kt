package com.selvalor.readonly.libs

/**
 * Only DETACH ends a bound stream; other events pass by.
 */
object DetachEventFilter : j.a.z.g<h.f.a.e.b> {
    override fun a(event: h.f.a.e.b): Boolean {
        return h.f.a.e.b.DETACH == event
    }
}
