package com.selvalor.readonly.libs.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.selvalor.readonly.board.bind.RateAppDialog

object RatingHelper {

    fun showRatingPrompt(context: Context) {
        RateAppDialog(context).show()
    }

    /**
     * Opens the app's store page; the store app takes this link where it is installed, a browser
     * otherwise.
     */
    fun openStorePage(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        // This throws ActivityNotFoundException when nothing handles the view intent. A
        // non-activity context also needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent)
    }
}
