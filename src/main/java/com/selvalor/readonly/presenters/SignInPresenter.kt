package com.selvalor.readonly.presenters

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.selvalor.readonly.libs.ActivityViewModel
import com.selvalor.readonly.libs.Environment2
import com.selvalor.readonly.models.User
import com.selvalor.readonly.ui.activities.SignInActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
class SignInPresenter(private val environment: Environment2) :
    ActivityViewModel<SignInActivity>() {
    override val startSignInSubject = PublishProcessor.create<Unit>()
    private val googleSignInSubject = PublishProcessor.create<Unit>()
    private val facebookSignInSubject = PublishProcessor.create<Unit>()
    /**
     * A BehaviorProcessor replays the latest loading state to an observer that subscribes late,
     * such as a recreated activity.
     */
    val loadingSubject = BehaviorProcessor.create<Boolean>()
    val signedInSubject = BehaviorProcessor.create<Unit>()
    val googleSignInFlow: Flowable<Unit> = googleSignInSubject
    val facebookSignInFlow: Flowable<Unit> = facebookSignInSubject
    override val startSignInFlow: Flowable<Unit> get() = startSignInSubject
    /**
     * signInFlow is the same stream as startSignInFlow, so a start request and a sign-in event are
     * one signal.
     */
    override val signInFlow: Flowable<Unit> get() = startSignInFlow

    private fun signInWithFacebook(accessToken: AccessToken) {
        p.a.a.a("signInWithFacebook: accessToken? $accessToken")
        val credential = FacebookAuthProvider.getCredential(accessToken.u())
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener { task ->
            p.a.a.a("signInWithFacebook: isSuccessful? ${task.isSuccessful}")
            if (task.isSuccessful) {
                // A successful Firebase task is assumed to carry a user; a null user here throws a
                // NullPointerException.
                val user = User.of(task.result?.user!!)
                environment.firebaseDatabase.saveUser(user)
                // The user is saved remotely and locally, and login happens only after the local
                // insert completes, through the observed remote record whose id matches.
                environment.appDatabase.userDao().insert(user)
                    .i(Schedulers.c())
                    .g {
                        environment.firebaseDatabase.observeUser(user.id, user)
                            .x { user.id == it.id }
                            .m(bindToLifecycle())
                            .V(environment.currentUser::login)
                    }.also(this::addDisposable)
            } else {
                p.a.a.d(task.exception, "signInWithFacebook")
                // A failed Firebase sign-in also logs out of Facebook, so the next attempt starts
                // with a fresh Facebook session.
                LoginManager.getInstance().n()
            }
        }
    }

    private fun signInWithGoogle(idToken: String) {
        p.a.a.a("signInWithGoogle")
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener { task ->
            if (task.isSuccessful){
                val user = User.of(task.result?.user!!)
                environment.firebaseDatabase.saveUser(user)
                environment.appDatabase.userDao().insert(user)
                    .i(Schedulers.c())
                    .g {
                        environment.firebaseDatabase.observeUser(user.id, user)
                            .x { user.id == it.id }
                            .m(bindToLifecycle())
                            .V(environment.currentUser::login)
                    }.also(this::addDisposable)
            } else p.a.a.d(task.exception, "signInWithGoogle")
        }
    }

    fun emitGoogleSignIn() = googleSignInSubject.e(Unit)
    override fun emitStartSignIn() = startSignInSubject.e(Unit)
    fun emitFacebookSignIn() = facebookSignInSubject.e(Unit)

    init {
        // Any emission from the current user stream is reported as signed in, and that includes a
        // user already logged in when the presenter is created.
        environment.currentUser.userStream()
            .m(bindToLifecycle())
            .V { signedInSubject.e(Unit) }

        val callbackManager = CallbackManager.Factory.create()

        // Only successful Google sign-in results pass through; a cancelled or failed result never
        // reaches the loading toggles.
        activityResults()
            .x { it.isPresent }
            .H { it.get() }
            // request code of the Google sign-in intent
            .x { it.requestCode == 5121 }
            .x { it.resultCode == RESULT_OK }
            .H { GoogleSignIn.getSignedInAccountFromIntent(it.data) }
            .v { loadingSubject.e(true) }
            .s { loadingSubject.e(false) }
            .m(bindToLifecycle())
            .V { task ->
                task.getResult(ApiException::class.java)?.Q()?.let(::signInWithGoogle)
            }

        // Facebook login results are routed into the callback manager here, which then calls the
        // callback registered below.
        activityResults()
            .x { it.isPresent }
            .H { it.get() }
            .x { it.requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() }
            .x { it.resultCode == RESULT_OK }
            .v { loadingSubject.e(true) }
            .s { loadingSubject.e(false) }
            .m(bindToLifecycle())
            .V {
                callbackManager.onActivityResult(it.requestCode, it.resultCode, it.data)
            }

        // The callback is registered on the shared LoginManager, so its onSuccess can start the
        // Firebase sign-in with the Facebook token.
        LoginManager.getInstance()
            .registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onCancel() {
                        p.a.a.a("signInWithFacebook: onCancel: ")
                    }

                    override fun onSuccess(loginResult: LoginResult) {
                        signInWithFacebook(loginResult.accessToken)
                    }

                    override fun onError(error: FacebookException) {
                        p.a.a.g(error, "signInWithFacebook: onError: ")
                    }
                })
    }
}
