/*
 * Passes only FragmentEvent.DETACH, which FragmentViewModel uses to end bound streams when the
 * fragment detaches.
 */
package com.selvalor.readonly.libs

import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.functions.Predicate

object DetachEventFilter : Predicate<FragmentEvent> {
    override fun test(event: FragmentEvent): Boolean {
        return FragmentEvent.DETACH == event
    }
}
