package com.selvalor.readonly.libs

import android.content.Intent

/**
 * The arguments of one Activity.onActivityResult call.
 */
data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)
