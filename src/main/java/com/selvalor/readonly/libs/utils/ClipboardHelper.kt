/*
 * Copies a possibly null string to the system clipboard as a plain-text clip with an empty label,
 * replacing the current primary clip.
 */
package com.selvalor.readonly.libs.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardHelper {

    fun copyToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", text)
        clipboard.setPrimaryClip(clip)
    }

}
