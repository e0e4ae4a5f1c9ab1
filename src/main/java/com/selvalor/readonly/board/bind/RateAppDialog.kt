/*
 * Shows the app rating dialog and records the user's answer in the shared rating preference that
 * FavoriteAnimationDialog checks before prompting again. Rate sets the flag, dismisses and opens
 * the store page for this app's own package. No thanks sets the flag without opening the store.
 */
package com.selvalor.readonly.board.bind

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import com.selvalor.readonly.MyApplication
import com.selvalor.readonly.R
import com.selvalor.readonly.ResourceIds
import com.selvalor.readonly.libs.Environment
import com.selvalor.readonly.libs.utils.RatingHelper

class RateAppDialog(context: Context) : AppCompatDialog(context) {
    lateinit var environment: Environment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = context.applicationContext as MyApplication
        // Injection happens here, so environment is available only once onCreate has run.
        application.appComponent.inject(this)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_app_rating)
        findViewById<AppCompatButton>(ResourceIds.rate)!!.setOnClickListener {
            environment.hasSeenAppRatingPreference()
                .set(true)
            dismiss()
            val packageName = context.packageName
            RatingHelper.openStorePage(context, packageName)
        }
        // The flag is left unchanged, so a later favorite can bring the prompt back.
        findViewById<AppCompatButton>(ResourceIds.remind)!!.setOnClickListener { dismiss() }
        findViewById<AppCompatButton>(ResourceIds.no_thanks)!!.setOnClickListener {
            environment.hasSeenAppRatingPreference()
                .set(true)
            dismiss()
        }
    }
}
