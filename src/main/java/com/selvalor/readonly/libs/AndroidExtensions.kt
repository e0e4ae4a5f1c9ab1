/*
 * Extension helpers for Android screens: reaching the application and its AppComponent, URL parts,
 * the soft keyboard, network state, toasts, transitions, vibration and text sharing. Each helper
 * wraps a system service or framework call so callers need only a Context, Activity or Fragment.
 */
package com.selvalor.readonly.libs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.selvalor.readonly.AppComponent
import com.selvalor.readonly.MyApplication
import com.selvalor.readonly.R
import com.selvalor.readonly.ui.widgets.ToastMessage
import java.net.MalformedURLException
import java.net.URL

val Activity.app: MyApplication get() = application as MyApplication
/**
 * Throws if the fragment is not attached, since activity is null then and is force-unwrapped.
 */
val Fragment.app: MyApplication get() = activity!!.app
fun Fragment.getAppComponent(): AppComponent = app.appComponent()
fun FragmentActivity.getAppComponent(): AppComponent = app.appComponent()

fun String.getHost(): String = URL(this).host
/**
 * Unlike getHost, which throws MalformedURLException on an unparsable string, this falls back to
 * "http"; a string with no scheme, such as "host/path", returns "http".
 */
fun String.getProtocol(): String = try { URL(this).protocol } catch (e : MalformedURLException)  { "http" }

/**
 * Falls back to a new unattached View when nothing has focus, so a view is always passed on.
 */
fun Activity.hideSoftKeyboard() : Boolean = hideSoftKeyboard(currentFocus ?: View(this))
fun Context.showSoftKeyboard(view: View): Boolean = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
fun Context.hideSoftKeyboard(view: View): Boolean = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
    // A null active network counts as unavailable; comparing with true turns the nullable result
    // into false.
    return activeNetwork?.isConnected == true
}

fun Context.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT): Unit = showToast(getString(resId),duration)
/**
 * Returns null without showing anything when the fragment has no context.
 */
fun Fragment.showToast(@StringRes textReference: Int, duration: Int = Toast.LENGTH_SHORT): Unit? = context?.showToast(textReference,duration)
fun Context.showToast(text: String, duration: Int = Toast.LENGTH_SHORT): Unit = ToastMessage.show(this, text, duration)

fun Activity.transition(transition: Pair<Int, Int>) {
    overridePendingTransition(transition.first, transition.second)
}

fun Context.vibrate() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    val vibrationDuration = resources.getInteger(R.integer.vibrator_duration).toLong()

    // API 26 and later use a one-shot VibrationEffect at default amplitude; older devices use the
    // duration-only call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(vibrationDuration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator.vibrate(vibrationDuration)
    }
}

/**
 * Offers the text to the apps that take shared plain text, in a chooser titled share_via.
 */
fun Context.startShareTextChooser(text: String) {
    startActivity(Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text),
            getString(R.string.share_via)
    ))
}
