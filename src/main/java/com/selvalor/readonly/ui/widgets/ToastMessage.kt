/*
 * Shows a Toast with the given text and duration on the given context.
 */
package com.selvalor.readonly.ui.widgets

import android.content.Context
import android.widget.Toast

object ToastMessage {

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    fun show(context: Context, text: String, duration: Int) {
        Toast.makeText(context, text, duration).show()
    }
}
