/*
 * Turns Google and Facebook sign-in results into a Firebase session, and exposes the screen's
 * button events, loading state and signed-in signal as Rx processors. The init block wires three
 * streams: a current-user observer that fires signedInSubject, and two activityResults pipelines
 * that pick out the Google and Facebook request codes. The Google path extracts an ID token and
 * calls signInWithGoogle. The Facebook path forwards the result to a CallbackManager whose
 * registered callback calls signInWithFacebook. Both sign-in methods exchange their token for a
 * Firebase credential, save the user remotely and locally, and log it in through
 * environment.currentUser.
 */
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
import com.selvalor.readonly.libs.Environment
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
class SignInPresenter(private val environment: Environment) :
    ActivityViewModel<SignInActivity>() {
    /**
     * Publish processors deliver only to current subscribers, so a button event emitted before the
     * activity subscribes is lost.
     */
    val googleSignInSubject = PublishProcessor.create<Unit>()
    private val emailSignInSubject = PublishProcessor.create<Unit>()
    private val signUpSubject = PublishProcessor.create<Unit>()
    /**
     * Replays the latest loading flag to any subscriber that attaches later.
     */
    val loadingSubject = BehaviorProcessor.create<Boolean>()
    /**
     * Replays the last sign-in signal, so a subscriber that attaches after login still receives
     * it.
     */
    val signedInSubject = BehaviorProcessor.create<Unit>()
    val emailSignInFlow: Flowable<Unit> = emailSignInSubject
    val signUpFlow: Flowable<Unit> = signUpSubject
    val googleSignInFlow: Flowable<Unit> get() = googleSignInSubject
    /**
     * signInFlow is the same stream as googleSignInFlow, so a Google button request and a sign-in
     * event are one signal.
     */
    val signInFlow: Flowable<Unit> get() = googleSignInFlow

    /**
     * Loading is cleared on completion whatever the outcome, and a failure also logs out of the
     * Facebook session.
     */
    private fun signInWithFacebook(accessToken: AccessToken) {
        timber.log.Timber.d("signInWithFacebook: accessToken? $accessToken")
        val credential = FacebookAuthProvider.getCredential(accessToken.token)
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener { task ->
            timber.log.Timber.d("signInWithFacebook: isSuccessful? ${task.isSuccessful}")
            loadingSubject.onNext(false)
            if (task.isSuccessful) {
                // The user is written remotely at once. Only after the local insert signals does
                // the code observe the remote record, falling back to this user, and keep
                // emissions with a matching id. Each of those is logged into currentUser until the
                // lifecycle ends.
                val user = User.of(task.result?.user!!)
                environment.firebaseDatabase.writeUser(user)
                environment.appDatabase.userDao().insertAsync(user)
                    .subscribeOn(Schedulers.io())
                    .subscribe {
                        environment.firebaseDatabase.observeUserOrDefault(user.id, user)
                            .filter { user.id == it.id }
                            .compose(bindToLifecycle())
                            .subscribe(environment.currentUser::login)
                    }.also(this::addDisposable)
            } else {
                timber.log.Timber.e(task.exception, "signInWithFacebook")
                LoginManager.getInstance().logOut()
            }
        }
    }

    private fun signInWithGoogle(idToken: String) {
        timber.log.Timber.d("signInWithGoogle")
        // Passing null as the access token builds the credential from the ID token alone.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener { task ->
            loadingSubject.onNext(false)
            if (task.isSuccessful){
                val user = User.of(task.result?.user!!)
                environment.firebaseDatabase.writeUser(user)
                environment.appDatabase.userDao().insertAsync(user)
                    .subscribeOn(Schedulers.io())
                    .subscribe {
                        environment.firebaseDatabase.observeUserOrDefault(user.id, user)
                            .filter { user.id == it.id }
                            .compose(bindToLifecycle())
                            .subscribe(environment.currentUser::login)
                    }.also(this::addDisposable)
            } else timber.log.Timber.e(task.exception, "signInWithGoogle")
        }
    }

    /**
     * The activity calls these from its buttons, and signInFlow subscribers also receive
     * emitGoogleSignIn.
     */
    fun emitEmailSignIn() = emailSignInSubject.onNext(Unit)
    fun emitGoogleSignIn() = googleSignInSubject.onNext(Unit)
    fun emitSignUp() = signUpSubject.onNext(Unit)

    init {
        // Any currentUser emission, such as one from the login calls above, becomes a signal on
        // signedInSubject.
        environment.currentUser.observe()
            .compose(bindToLifecycle())
            .subscribe { signedInSubject.onNext(Unit) }

        // This single manager links the Facebook activity result below with the callback
        // registered at the end of init.
        val callbackManager = CallbackManager.Factory.create()

        activityResults
            .filter { it.isPresent }
            .map { it.get() }
            // request code of the Google sign-in intent
            .filter { it.requestCode == 5121 }
            .filter { it.resultCode == RESULT_OK }
            .map { GoogleSignIn.getSignedInAccountFromIntent(it.data) }
            .doOnNext { loadingSubject.onNext(true) }
            .doFinally { loadingSubject.onNext(false) }
            .compose(bindToLifecycle())
            .subscribe { task ->
                // A failed result, or one without an ID token, only ends the loading state.
                val idToken = try { task.getResult(ApiException::class.java)?.idToken } catch (e: ApiException) { null }
                idToken?.let(::signInWithGoogle) ?: loadingSubject.onNext(false)
            }

        activityResults
            .filter { it.isPresent }
            .map { it.get() }
            .filter { it.requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() }
            .filter { it.resultCode == RESULT_OK }
            .doOnNext { loadingSubject.onNext(true) }
            .doFinally { loadingSubject.onNext(false) }
            .compose(bindToLifecycle())
            .subscribe {
                // The manager routes the result to the registered callback, and each branch of
                // that callback ends the loading state started above. onSuccess ends it through
                // signInWithFacebook's completion listener.
                callbackManager.onActivityResult(it.requestCode, it.resultCode, it.data)
            }

        LoginManager.getInstance()
            .registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onCancel() {
                        timber.log.Timber.d("signInWithFacebook: onCancel: ")
                        loadingSubject.onNext(false)
                    }

                    override fun onSuccess(loginResult: LoginResult) {
                        signInWithFacebook(loginResult.accessToken)
                    }

                    override fun onError(error: FacebookException) {
                        timber.log.Timber.w(error, "signInWithFacebook: onError: ")
                        loadingSubject.onNext(false)
                    }
                })
    }
}
