/*
 * Drives the sign-in screen: email and password sign-in through FirebaseAuth, Google and Facebook
 * sign-in from activity results, and an email handed back by another screen. The public submit and
 * request methods feed input processors; the init block wires those into output BehaviorProcessors
 * that replay their latest value to the screen. Each completed sign-in stores the user in Room and
 * calls CurrentUser.login, whose observe() stream then pushes signedInState. loadingState brackets
 * the Google and Facebook flows, and errorMessage carries short failure texts.
 */
package com.selvalor.readonly.presenters

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Patterns
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.selvalor.readonly.libs.ActivityViewModel
import com.selvalor.readonly.libs.Environment
import com.selvalor.readonly.libs.rx.transformers.Transformers
import com.selvalor.readonly.models.User
import com.selvalor.readonly.ui.activities.SignInWithEmailActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@SuppressLint("CheckResult")
class SignInWithEmailPresenter(private val environment: Environment) :
        ActivityViewModel<SignInWithEmailActivity>() {

    // INTENTS
    private val facebookClicks = PublishProcessor.create<Unit>()
    private val emailInput = PublishProcessor.create<String>()
    private val passwordInput = PublishProcessor.create<String>()
    private val emailPasswordSubmit = PublishProcessor.create<Unit>()
    private val googleSignInRequest = PublishProcessor.create<Unit>()
    private val signUpRequest = PublishProcessor.create<Unit>()
    private val resetPasswordRequest = PublishProcessor.create<Unit>()

    // OUTPUT
    private val emailValidity = BehaviorProcessor.create<Boolean>()
    private val progressState = BehaviorProcessor.create<Unit>()
    private val loadingState = BehaviorProcessor.create<Boolean>()
    private val prefilledEmail = BehaviorProcessor.create<String>()
    private val signedInState = BehaviorProcessor.create<Unit>()
    private val errorMessage = BehaviorProcessor.create<String>()

    init {

        // One CallbackManager per presenter: the Facebook activity results below must pass through
        // it for the LoginManager callback registered with it to fire.
        val callbackManager = CallbackManager.Factory.create()

        // ActivityResult == GoogleSignIn
        activityResults
            .filter { it.isPresent }
            .map { it.get() }
            .filter { result -> result.requestCode == 5121 }
            .filter { result -> result.resultCode == Activity.RESULT_OK }
            .map { data -> GoogleSignIn.getSignedInAccountFromIntent(data.data) }
            .doOnNext { loadingState.onNext(true) }
            .doFinally { loadingState.onNext(false) }
            .compose(bindToLifecycle())
            .subscribe(subscribeTask@ { task ->
                val signedInAccount = try { task.getResult(ApiException::class.java) } catch (e: ApiException) { null }
                // A failed result, or one without an ID token, builds no Google credential, so it
                // only ends the loading state.
                val id = signedInAccount?.idToken ?: return@subscribeTask loadingState.onNext(false)
                // This is reached only with a non-null ID token. loadingState was set true in
                // doOnNext, and signInWithGoogle sets it false again once Firebase answers.
                signInWithGoogle(id)
            })

        // Results carrying the Facebook SDK's login request code go to callbackManager, which in
        // turn calls onSuccess, onCancel or onError below.
        activityResults
            .filter { it.isPresent }
            .map { it.get() }
            .filter { result ->
                result.requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
            }
            .filter { result -> result.resultCode == Activity.RESULT_OK }
            .doOnNext { loadingState.onNext(true) }
            .doFinally { loadingState.onNext(false) }
            .compose(bindToLifecycle())
            .subscribe { result ->
                callbackManager.onActivityResult(result.requestCode, result.resultCode, result.data)
            }

        // The callback is registered on the LoginManager singleton. Success continues in
        // signInWithFacebook, while cancel and error only end the loading state.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) = signInWithFacebook(loginResult.accessToken)
            override fun onCancel() {
                Timber.d("signInWithFacebook: onCancel: ")
                loadingState.onNext(false)
            }
            override fun onError(error: FacebookException) {
                Timber.e(error, "signInWithFacebook: onError: ")
                loadingState.onNext(false)
            }
        })

        // Email handed back by the screen opened with request code 5122
        val returnedEmail = activityResults
                .filter { it.isPresent }
                .map { it.get() }
                .filter { it.requestCode == 5122
                        && it.resultCode == Activity.RESULT_OK }
                .map { it.data?.getStringExtra("com.selvalor.readonly.intent_email") ?: "" }

        // prefilledEmail replays the last returned email to a screen that subscribes later. A
        // result without the extra yields an empty string.
        returnedEmail
                .compose(bindToLifecycle())
                .subscribe(prefilledEmail)

        // Any emission from the current user counts as signed in, including the login calls made
        // in this class. The emitted value itself is ignored.
        environment.currentUser.observe()
                .compose(bindToLifecycle())
                .subscribe { signedInState.onNext(Unit) }

        val emailAndPassword = Flowable.combineLatest(emailInput, passwordInput, BiFunction { email: String, password: String ->
            Pair(email, password)
        })

        // emailValidity re-evaluates every pair, so the screen sees validity update while the user
        // types.
        emailAndPassword
                .map { ep -> isValid(ep.first, ep.second) }
                .compose(bindToLifecycle())
                .subscribe(emailValidity)

        // takeWhen drops a submit made before both fields exist. Each later submit re-sends the
        // latest pair, so two taps start two Firebase sign-ins.
        emailAndPassword
                .compose(Transformers.takeWhen(emailPasswordSubmit))
                .doOnNext { progressState.onNext(Unit) }
                .subscribe { (email, password) ->

                    FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                            .addOnCompleteListener { completionTask ->
                                Timber.d("signInWithEmailAndPassword: onComplete: ${completionTask.isSuccessful}")
                                // The sign-in task succeeded, but a missing user still reports "no
                                // user".
                                if (completionTask.isSuccessful) {
                                    val firebaseUser = completionTask.result?.user
                                            ?: return@addOnCompleteListener errorMessage.onNext("no user")

                                    // An unverified email stops here, before any database read, so
                                    // login is never called.
                                    if (!firebaseUser.isEmailVerified) {
                                        return@addOnCompleteListener errorMessage.onNext("email not verified")
                                    }

                                    // Every remote user emission is inserted into Room on the io
                                    // scheduler before login, so Room already holds the user that
                                    // login receives.
                                    environment.firebaseDatabase.observeUser(firebaseUser.uid)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .doOnNext { user -> environment.appDatabase.userDao().insert(user) }
                                            .compose(bindToLifecycle())
                                            .subscribe(environment.currentUser::login)


                                } else {
                                    // A failed sign-in sends the same text as a missing user, so
                                    // the screen cannot tell the two apart.
                                    errorMessage.onNext("no user")
                                    Timber.e(completionTask.exception, "signInWithEmailAndPassword: failed: ")
                                }
                            }
                }
    }

    /**
     * These are PublishProcessors, so a request made before the screen subscribes is lost.
     */
    val googleSignInRequests: Flowable<Unit> = googleSignInRequest

    val signUpRequests: Flowable<Unit> = signUpRequest

    val resetPasswordRequests: Flowable<Unit> = resetPasswordRequest

    /**
     * Both properties return the same facebookClicks processor: requestFacebookLogin pushes into
     * it, and getFacebookClicks reads it back.
     */
    val facebookClickStream: Flowable<Unit> get() = facebookClickProcessor

    val facebookClickProcessor: PublishProcessor<Unit> get() = facebookClicks

    private fun isValid(email: String, password: String): Boolean {
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches() &&
                password.isNotEmpty()
    }

    /**
     * loadingState is cleared first in the completion listener, for both failure and success.
     */
    private fun signInWithGoogle(idToken: String) {
        Timber.d("signInWithGoogle: ")
        val credential = GoogleAuthProvider.getCredential(idToken, null)

        FirebaseAuth.getInstance()
                .signInWithCredential(credential)
                .addOnCompleteListener(OnCompleteListener@ { task ->
                    loadingState.onNext(false)
                    if (!task.isSuccessful) {
                        Timber.d(task.exception, "signInWithGoogle")
                        errorMessage.onNext("no user")
                        return@OnCompleteListener
                    }
                    // The !! throws if a successful task carries no user.
                    val user = User.of(task.result?.user!!)
                    environment.firebaseDatabase.writeUser(user)
                    // The order of steps is: write the user remotely, insert it into Room, and
                    // only after that insert completes observe the remote user, with the fresh
                    // user as default. The filter keeps only records with the same id before
                    // login.
                    val databaseTask = environment.appDatabase.userDao()
                            .insertAsync(user)
                            .subscribeOn(Schedulers.io())
                            .subscribe {
                                environment.firebaseDatabase.observeUserOrDefault(user.id, user)
                                        .filter { u -> user.id == u.id }
                                        .compose(bindToLifecycle())
                                        .subscribe(environment.currentUser::login)
                            }
                    // The Room insert subscription is handed to addDisposable rather than to
                    // bindToLifecycle.
                    addDisposable(databaseTask)
                })
    }

    fun getSignedInState(): BehaviorProcessor<Unit> = signedInState

    fun getEmailValidity(): BehaviorProcessor<Boolean> = emailValidity

    fun getErrorMessage(): BehaviorProcessor<String> = errorMessage

    fun getLoadingState(): BehaviorProcessor<Boolean> = loadingState

    fun getPrefilledEmail(): BehaviorProcessor<String> = prefilledEmail

    fun getProgressState(): BehaviorProcessor<Unit> = progressState

    fun requestFacebookLogin() = facebookClickProcessor.onNext(Unit)

    fun getFacebookClicks(): Flowable<Unit> = facebookClickStream

    fun requestGoogleSignIn() = googleSignInRequest.onNext(Unit)

    fun requestSignUp() = signUpRequest.onNext(Unit)

    fun requestResetPassword() = resetPasswordRequest.onNext(Unit)

    /**
     * Facebook sign-in through Firebase follows the same path as the Google one.
     */
    fun signInWithFacebook(accessToken: AccessToken) {
        val credential = FacebookAuthProvider.getCredential(accessToken.token)

        FirebaseAuth.getInstance()
                .signInWithCredential(credential)
                .addOnCompleteListener(OnCompleteListener { task ->
                    Timber.d("signInWithFacebook: ${task.isSuccessful}")
                    loadingState.onNext(false)
                    if (!task.isSuccessful) {
                        Timber.e(task.exception, "signInWithFacebook: failed: ")
                        // On failure the Facebook session is also logged out, and unlike the
                        // Google path no errorMessage is sent.
                        LoginManager.getInstance().logOut()
                        return@OnCompleteListener
                    }
                    val user = User.of(task.result?.user!!)
                    environment.firebaseDatabase.writeUser(user)
                    // The steps run in the same order as the Google path: remote write, then the
                    // Room insert, then observing the remote user with the new user as default.
                    val databaseTask = environment.appDatabase.userDao()
                            .insertAsync(user)
                            .subscribeOn(Schedulers.io())
                            .subscribe {
                                environment.firebaseDatabase.observeUserOrDefault(user.id, user)
                                        .filter { u -> user.id == u.id }
                                        .compose(bindToLifecycle())
                                        .subscribe(environment.currentUser::login)
                            }
                    addDisposable(databaseTask)
                })
    }

    /**
     * Each password emits a new pair in combination with the latest email, which re-runs the
     * validity check.
     */
    fun submitPassword(password: String) {
        passwordInput.onNext(password)
    }

    /**
     * A submit made before both an email and a password have been given is dropped by takeWhen.
     */
    fun submitEmailPassword() {
        emailPasswordSubmit.onNext(Unit)
    }

    /**
     * Each email emits a new pair in combination with the latest password, which re-runs the
     * validity check.
     */
    fun submitEmail(email: String) {
        emailInput.onNext(email)
    }
}
