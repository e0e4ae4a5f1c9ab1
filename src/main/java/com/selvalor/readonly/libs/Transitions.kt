package com.selvalor.readonly.libs

import com.selvalor.readonly.R

/**
 * The enter/exit animation pair that screens pass to overridePendingTransition.
 */
class Transitions {

    fun defaultTransition(): Pair<Int, Int> = Pair(R.anim.slide_in_right, R.anim.fade_out_slide_out_left)

    companion object {
        // Lets Java read Transitions.instance as a field, without a getter.
        @JvmField
        val instance = Transitions()
    }
}
