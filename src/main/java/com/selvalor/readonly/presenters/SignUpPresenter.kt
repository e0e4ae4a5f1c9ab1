/*
 * Runs a sign-up screen's logic: it turns the entered email, password and name into a form-valid
 * flag and, on a sign-up request, creates a Firebase email account, sends a verification email and
 * stores the user. It also finishes Google and Facebook sign-in from activity results by trading
 * the provider token for a Firebase credential, writing the user remotely and locally, then
 * logging in through the current user once the remote record is observed. The view pushes input
 * through PublishProcessors and reads BehaviorProcessors, so a late subscriber still gets the
 * latest loading, validity, message and logged-in values.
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
import com.selvalor.readonly.libs.ActivityResult
import com.selvalor.readonly.libs.ActivityViewModel
import com.selvalor.readonly.libs.CurrentUser
import com.selvalor.readonly.libs.Environment
import com.selvalor.readonly.libs.Optional
import com.selvalor.readonly.libs.rx.transformers.Transformers
import com.selvalor.readonly.models.User
import com.selvalor.readonly.ui.activities.SignUpActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

/**
 * The Disposables returned by the init subscriptions are not kept; bindToLifecycle ends those
 * subscriptions instead.
 */
@SuppressLint("CheckResult")
class SignUpPresenter(private val environment: Environment): ActivityViewModel<SignUpActivity>() {

    /**
     * Fed by requestGoogleSignIn and handed to the view through googleSignInClicks and
     * googleSignInRequests.
     */
    private val googleSignInClicks: PublishProcessor<Unit> = PublishProcessor.create<Unit>()
    /**
     * The email, password and name processors are fed by setEmail, setPassword and setName, and
     * they are combined only after each has emitted at least once.
     */
    private val emailSubject: PublishProcessor<String> = PublishProcessor.create<String>()
    private val passwordSubject: PublishProcessor<String> = PublishProcessor.create<String>()
    private val nameSubject: PublishProcessor<String> = PublishProcessor.create<String>()
    /**
     * Fed by requestSignUp; each emission lets the current form triple through to account
     * creation.
     */
    private val signUpRequests: PublishProcessor<Unit> = PublishProcessor.create<Unit>()
    private val signInWithEmailClicks: PublishProcessor<Unit> = PublishProcessor.create<Unit>()

    /**
     * None of these BehaviorProcessors has a starting value, so a new subscriber sees nothing
     * until the first emission.
     */
    private val formValidState: BehaviorProcessor<Boolean> = BehaviorProcessor.create<Boolean>()
    private val signUpStarted: BehaviorProcessor<Unit> = BehaviorProcessor.create<Unit>()
    /**
     * Set true when a Google or Facebook result arrives, and set false by the sign-in completion
     * listeners or by a failed Google result.
     */
    private val loadingState: BehaviorProcessor<Boolean> = BehaviorProcessor.create<Boolean>()
    private val sentEmailState: BehaviorProcessor<String> = BehaviorProcessor.create<String>()
    /**
     * Emits Unit on every currentUser.observe() emission without inspecting the value.
     */
    private val loggedInState: BehaviorProcessor<Unit> = BehaviorProcessor.create<Unit>()
    private val verificationMessageState: BehaviorProcessor<String> = BehaviorProcessor.create<String>()

    private val signInWithEmailEvents: Flowable<Unit> = signInWithEmailClicks

    init {
        // Shared by the Facebook result consumer and the LoginManager registration below. Passing
        // a result to this manager is what triggers the registered FacebookCallback.
        val callbackManager = CallbackManager.Factory.create()

        environment
            .currentUser
            .observe()
            .compose(bindToLifecycle())
            .subscribe { loggedInState.onNext(Unit) }

        // Handles the Google flow: only request code 5121 with RESULT_OK passes. A cancelled
        // result is filtered out before doOnNext, so loading is never turned on. doFinally runs
        // only when the stream ends, not after each item.
        activityResults
            .filter(ResultPresentFilter.instance)
            .map(PresentResultMapper.instance)
            .filter { it.requestCode == 5121 }
            .filter { it.resultCode == Activity.RESULT_OK }
            .map { signInResult -> GoogleSignIn.getSignedInAccountFromIntent(signInResult.data) }
            .doOnNext { loadingState.onNext(true) }
            .doFinally { loadingState.onNext(false) }
            .compose(bindToLifecycle())
            .subscribe {
                // A failed result, or one without an ID token, only ends the loading state.
                val account: GoogleSignInAccount? = try { it.getResult(ApiException::class.java) } catch (e: ApiException) { null }
                // With a token, loading stays true until the completion listener in
                // handleGoogleToken clears it.
                account?.idToken?.let { idToken ->
                    handleGoogleToken(idToken)
                } ?: loadingState.onNext(false)
            }

        // Handles the Facebook flow: only the SDK's login request code with RESULT_OK passes. The
        // result then goes to callbackManager, which calls back into the object registered below.
        activityResults
            .filter(ResultPresentFilter.instance)
            .map(PresentResultMapper.instance)
            .filter(FacebookLoginTypeFilter.instance)
            .filter(FacebookResultOkFilter.instance)
            .doOnNext {
                loadingState.onNext(true)
            }
            .doFinally {
                loadingState.onNext(false)
            }
            .compose(bindToLifecycle())
            .subscribe(FacebookResultConsumer(callbackManager))


        // A successful login goes on to the Firebase exchange in signInWithFacebook. A cancel or
        // an error only clears loading.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val accessToken: AccessToken = result.accessToken
                signInWithFacebook(accessToken)
            }
            override fun onCancel() {
                timber.log.Timber.d("signInWithFacebook: onCancel: ")
                loadingState.onNext(false)
            }
            override fun onError(error: FacebookException) {
                timber.log.Timber.w(error, "signInWithFacebook: onError: ")
                loadingState.onNext(false)
            }
        })


        val formValidFlowable =
            Flowable
                .combineLatest(
                    emailSubject,
                    passwordSubject,
                    nameSubject,
                    EmailPasswordNameCombiner.instance
                )

        // Validity is recomputed on each input change and pushed straight into formValidState.
        formValidFlowable
            .map { validateInput(it.first, it.second, it.third) }
            .compose(bindToLifecycle())
            .subscribe(formValidState)

        // Account creation gets form values only through Transformers.takeWhen gated by
        // signUpRequests. signUpStarted fires before the Firebase call.
        formValidFlowable
                .compose(Transformers.takeWhen(signUpRequests))
                .doOnNext { signUpStarted.onNext(Unit) }
            .compose(bindToLifecycle())
            .subscribe {
                // first is used as the email and second as the password; third, the name, is used
                // only after verification is sent.
                FirebaseAuth.getInstance()
                    .createUserWithEmailAndPassword(it.first, it.second)
                    .addOnCompleteListener { createTask ->

                        timber.log.Timber.d("createUserWithEmailAndPassword: onComplete: ${createTask.isSuccessful}")

                        // The user record is written and the view notified only after both account
                        // creation and the verification send succeed.
                        if(createTask.isSuccessful) {
                            val firebaseUser = createTask.result?.user!!
                            firebaseUser.sendEmailVerification().addOnCompleteListener { verifyTask ->
                                timber.log.Timber.v("sendEmailVerification: onComplete: ${verifyTask.isSuccessful}")
                                if (verifyTask.isSuccessful) {
                                    // Built from the new Firebase user, the entered name and the
                                    // literal "email".
                                    val user = User.of(firebaseUser, it.third, "email")
                                    environment.firebaseDatabase.writeUser(user)
                                    verificationMessageState.onNext("Verification email is sent to ${user.email}")
                                    // The message uses the Firebase user's email, while
                                    // sentEmailState carries the address exactly as entered.
                                    sentEmailState.onNext(it.first)
                                } else {
                                    // A failed send is only logged; loadingState is not touched on
                                    // the email path.
                                    timber.log.Timber.w(verifyTask.exception, "sendEmailVerification: failed: ")
                                }
                            }
                        } else {
                            timber.log.Timber.w(createTask.exception, "createUserWithEmailAndPassword: failed: ")
                        }
                    }
            }

    }

    private fun validateInput(email: String, password: String, name: String): Boolean {
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
                && password.isNotEmpty() && name.isNotEmpty()
    }

    /**
     * Builds a credential from the ID token with a null access token and signs in. Loading is
     * cleared when the call completes, whether it succeeded or not.
     */
    private fun handleGoogleToken(idToken: String) {
        timber.log.Timber.d("signInWithGoogle")
        val credential: AuthCredential = GoogleAuthProvider.getCredential(idToken, null)
        FirebaseAuth.getInstance()
            .signInWithCredential(credential)
            .addOnCompleteListener { task ->
                loadingState.onNext(false)
                if (task.isSuccessful) {
                    val firebaseUser = task.result?.user!!
                    val user = User.of(firebaseUser)
                    environment.firebaseDatabase.writeUser(user)

                    // The local insert runs on the io scheduler. Only when it completes does the
                    // app watch the remote record for this id, falling back to the built user, and
                    // every matching emission logs in again.
                    val disposable = environment.appDatabase.userDao()
                        .insertAsync(user)
                        .subscribeOn(Schedulers.io())
                        .subscribe {
                            environment
                                .firebaseDatabase
                                .observeUserOrDefault(user.id, user)
                                .filter { user.id == it.id }
                                .compose(bindToLifecycle())
                                .subscribe(LoginReference(environment.currentUser))
                        }

                    // The insert subscription is handed to addDisposable; the nested remote
                    // subscription is ended by bindToLifecycle.
                    addDisposable(disposable)

                } else {
                    // A failed sign-in is only logged.
                    timber.log.Timber.e(task.exception, "signInWithGoogle")
                }
            }
    }

    /**
     * The positions follow the combineLatest source order: first is the email, second the
     * password, third the name.
     */
    object EmailPasswordNameCombiner : Function3<String, String, String, Triple<String, String, String>> {
        val instance = this
        override fun apply(email: String, password: String, name: String): Triple<String, String, String> {
            return Triple<String, String, String>(email, password, name)
        }
    }

    /**
     * Used as the subscriber of the remote user stream, so each emission calls login on the
     * receiver.
     */
    class LoginReference(private val receiver: CurrentUser): (User) -> Unit {
        override fun invoke(user: User) {
            receiver.login(user)
        }
    }

    /**
     * Drops empty Optionals, so PresentResultMapper's get() is only called on present results; the
     * two must stay in this order.
     */
    object ResultPresentFilter : Predicate<Optional<ActivityResult>> {
        val instance = this
        override fun test(it: Optional<ActivityResult>): Boolean = it.isPresent()
    }

    object PresentResultMapper: Function<Optional<ActivityResult>, ActivityResult> {
        val instance = this
        override fun apply(it: Optional<ActivityResult>): ActivityResult = it.get()
    }

    object FacebookResultOkFilter: Predicate<ActivityResult> {
        val instance = this
        override fun test(it: ActivityResult): Boolean = it.resultCode == Activity.RESULT_OK
    }

    /**
     * Matches the request code the Facebook SDK uses for login.
     */
    object FacebookLoginTypeFilter : Predicate<ActivityResult> {
        val instance = this
        override fun test(it: ActivityResult): Boolean = it.requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
    }

    /**
     * Forwards the raw request code, result code and data unchanged to the Facebook callback
     * manager.
     */
    class FacebookResultConsumer(private val callbackManager: CallbackManager): Consumer<ActivityResult> {
        override fun accept(t: ActivityResult) {
            callbackManager.onActivityResult(t.requestCode, t.resultCode, t.data)
        }
    }

    /**
     * These setters feed the processors that the init subscriptions already listen to.
     */
    fun setEmail(email: String) = emailSubject.onNext(email)
    fun googleSignInClicksProcessor(): PublishProcessor<Unit> = googleSignInClicks
    fun googleSignInClicks(): Flowable<Unit> = googleSignInClicksProcessor()
    fun signUpStartedSubject(): BehaviorProcessor<Unit> = signUpStarted
    fun setName(name: String) = nameSubject.onNext(name)
    fun setPassword(password: String) = passwordSubject.onNext(password)
    /**
     * The getters return the processors themselves, not read-only views of them.
     */
    fun loadingState(): BehaviorProcessor<Boolean> = loadingState
    fun formValidState(): BehaviorProcessor<Boolean> = formValidState
    fun loggedInState(): BehaviorProcessor<Unit> = loggedInState
    fun verificationMessageState(): BehaviorProcessor<String> = verificationMessageState
    fun signInWithEmailEvents(): Flowable<Unit> = signInWithEmailEvents
    fun sentEmailState(): BehaviorProcessor<String> = sentEmailState
    fun googleSignInRequests(): Flowable<Unit> = googleSignInClicks()
    /**
     * Feeds the stream exposed by signInWithEmailEvents.
     */
    fun emitSignInWithEmail() {
        signInWithEmailClicks.onNext(Unit)
    }

    /**
     * Follows the same steps as handleGoogleToken after a successful sign-in. On failure it also
     * logs out of the Facebook LoginManager.
     */
    fun signInWithFacebook(accessToken: AccessToken) {
        val credential = FacebookAuthProvider.getCredential(accessToken.token)
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnCompleteListener { task ->
                timber.log.Timber.d("signInWithFacebook: ${task.isSuccessful}")
                loadingState.onNext(false)
                if (task.isSuccessful) {
                    val firebaseUser = task.result?.user!!
                    val user = User.of(firebaseUser)
                    environment.firebaseDatabase.writeUser(user)

                    val disposable = environment.appDatabase.userDao()
                        .insertAsync(user)
                        .subscribeOn(Schedulers.io())
                        .subscribe {
                            environment
                                .firebaseDatabase
                                .observeUserOrDefault(user.id, user)
                                .filter { user.id == it.id }
                                .compose(bindToLifecycle())
                                .subscribe(LoginReference(environment.currentUser))
                        }

                    addDisposable(disposable)

                } else {
                    timber.log.Timber.w(task.exception, "signInWithFacebook: failed: ")
                    LoginManager.getInstance().logOut()
                }
            }
    }


    /**
     * Emits through the processor behind googleSignInClicks and googleSignInRequests.
     */
    fun requestGoogleSignIn() {
        googleSignInClicksProcessor().onNext(Unit)
    }

    /**
     * Triggers account creation with the latest form triple, if all three fields have been set.
     */
    fun requestSignUp() {
        signUpRequests.onNext(Unit)
    }

}
