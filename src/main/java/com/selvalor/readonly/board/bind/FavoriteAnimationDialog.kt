/*
 * Plays a favorite animation in a borderless, non-cancelable dialog and, when it finishes, may
 * hand off to the app rating prompt. onCreate injects the Environment before the framework calls
 * onCreateDialog, so the show listener can read it. When the dialog appears, a one-second
 * ValueAnimator drives the Lottie progress from 0 to 1. Its end listener dismisses the dialog and,
 * if the rating preference is still false, reads the favorite count once and shows the prompt only
 * for a count that ThirdFavoriteFilter lets through.
 */
package com.selvalor.readonly.board.bind

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import com.airbnb.lottie.LottieAnimationView
import com.selvalor.readonly.R
import com.selvalor.readonly.ResourceIds
import com.selvalor.readonly.libs.Environment
import com.selvalor.readonly.libs.getAppComponent
import com.selvalor.readonly.libs.utils.RatingHelper
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FavoriteAnimationDialog : RxAppCompatDialogFragment() {
    /**
     * Set by getAppComponent().inject in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var environment: Environment

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        // Neither back press nor an outside tap closes the dialog, so within this class only the
        // animator's end listener dismisses it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.content_favorite_animation)
        dialog.setOnShowListener {
            val animation = dialog.findViewById<LottieAnimationView>(ResourceIds.animation_view)!!
            // Starts on the last frame, so the finished state shows until the first animator
            // update moves progress back toward 0.
            animation.setProgress(1f)
            ValueAnimator.ofFloat(0f, 1f).setDuration(1000).run {
                // Each frame looks the view up again by id and copies the animated fraction into
                // its progress, so progress reaches 0.5 at about 500 ms and 1 at 1000 ms.
                addUpdateListener {
                    dialog
                        .findViewById<LottieAnimationView>(ResourceIds.animation_view)!!
                        .setProgress(it.animatedValue as Float)
                }
                addListener(object : AnimatorListenerAdapter() {
                    @SuppressLint("CheckResult")
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        dialog.dismiss()
                        // The rating prompt is skipped once the user has rated or declined, and
                        // the favorite count query runs only when that flag is still false. The
                        // count is read once: this fragment is already being removed, so a
                        // binding to its lifecycle would end the query before it answers.
                        if (!environment.hasSeenAppRatingPreference().get()) {
                            environment.appDatabase.linkDao().countFavorites()
                                .subscribeOn(Schedulers.io())
                                .take(1)
                                .filter(ThirdFavoriteFilter.INSTANCE)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { RatingHelper.showRatingPrompt(dialog.context) }
                        }
                    }
                })
                start()
            }
            animation.playAnimation()
        }
        // A transparent background with no dimming leaves only the animation visible over the
        // screen beneath.
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.clearFlags(FLAG_DIM_BEHIND)
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getAppComponent().inject(this)
    }

    companion object {
        fun newInstance(): FavoriteAnimationDialog {
            val args = Bundle()
            val fragment = FavoriteAnimationDialog()
            // The bundle is empty, and this fragment reads no arguments from it.
            fragment.arguments = args
            return fragment
        }
    }
}
