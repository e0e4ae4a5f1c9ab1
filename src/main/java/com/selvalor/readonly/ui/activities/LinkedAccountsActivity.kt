/*
 * Lets the signed-in Firebase user add Google or Facebook sign-in to their existing account.
 * onCreate injects dependencies, builds the auth component that supplies the Facebook callback
 * manager and the Google sign-in client, and marks the view of each provider already linked as
 * selected. Tapping an unselected provider starts that provider's sign-in. The result comes back
 * through onActivityResult, which handles Google results itself and hands every other result to
 * the Facebook callback manager. Each successful link selects the matching view, and the click
 * filters then ignore further taps on it.
 */
package com.selvalor.readonly.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.selvalor.readonly.GoogleSignInModule
import com.selvalor.readonly.AuthComponent
import com.selvalor.readonly.ContextModule
import com.selvalor.readonly.FacebookModule
import com.selvalor.readonly.R
import com.selvalor.readonly.libs.BaseActivity
import com.selvalor.readonly.libs.Transitions
import com.selvalor.readonly.libs.ViewModelFactory
import com.selvalor.readonly.libs.getAppComponent
import com.selvalor.readonly.presenters.LinkedAccountsPresenter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.jakewharton.rxbinding2.view.RxView
import timber.log.Timber
import java.util.Arrays
import javax.inject.Inject

class LinkedAccountsActivity : BaseActivity<LinkedAccountsPresenter>() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned in onCreate. The Facebook callback registered there only fires when
     * onActivityResult forwards a result to this manager.
     */
    private var callbackManager: CallbackManager? = null

    private var googleSignInClient: GoogleSignInClient? = null

    override fun getTransitionAnimations(): Pair<Int, Int> {
        return Transitions.instance.defaultTransition()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // This must equal the request code passed to startActivityForResult for Google sign-in.
        // Any other request code is treated as a Facebook result.
        if (requestCode == 0x1401) {
            //Google
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when Google sign-in did not succeed. The catch
                // below logs it, and nothing is linked.
                val account = task.getResult(ApiException::class.java)!!
                // The credential is built from the Google ID token alone, with null passed as the
                // access token.
                val credential: AuthCredential = GoogleAuthProvider.getCredential(account.idToken, null)
                val auth = FirebaseAuth.getInstance()
                val currentUser = auth.currentUser
                // This adds the Google credential to the user who is already signed in rather than
                // signing in anew, so the account gains a provider. It assumes a current user
                // exists.
                currentUser!!.linkWithCredential(credential)
                        .addOnCompleteListener { task ->
                            Timber.d("linkWithCredential: onComplete: " + task.isSuccessful)
                            if (task.isSuccessful) {//link success
                                // Selecting the view also makes the click filter in onCreate drop
                                // later taps, so sign-in is not started again.
                                findViewById<View>(R.id.google)!!.isSelected = true
                            } else {
                                //if link fail
                                Timber.w(task.exception, "linkWithCredential: failed: ")
                            }
                        }
            } catch (e: ApiException) {
                Timber.e(e)
            }

        } else {
            //Facebook
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        }

    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run first because viewModelFactory, used on the next line, is only set
        // by it.
        getAppComponent().inject(this)
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(LinkedAccountsPresenter::class.java)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_linked_accounts)
        setSupportActionBar(findViewById(R.id.toolbar))
        val google = findViewById<TextView>(R.id.google)
        val facebook = findViewById<TextView>(R.id.facebook)
        enableHomeUp()

        val authComponent = AuthComponent.builder()
                .facebookModule(FacebookModule())
                .contextModule(ContextModule(this))
                .googleSignInModule(GoogleSignInModule())
                .build()
        callbackManager = authComponent.callbackManager
        googleSignInClient = authComponent.googleSignInClient

        val mAuth = FirebaseAuth.getInstance()
        // A signed-in user is required here. With none, the !! throws before any view is wired.
        val user = mAuth.currentUser!!
        // Mark the providers already linked to the current user
        for (provider in user.providerData) {
            Timber.d("onCreate: provider: $provider")
            // Provider ids are lowercased before matching, so "Google.com" would also select the
            // Google view. Other providers are ignored.
            when (provider.providerId.toLowerCase()) {
                "google.com" -> {
                    google!!.isSelected = true
                }
                "facebook.com" -> {
                    facebook!!.isSelected = true
                }
            }
        }

        // Facebook login results reach this callback only through the callbackManager, which is
        // fed from onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onCancel() {
                        Timber.d("signInWithFacebook: onCancel: ")
                    }

                    override fun onSuccess(loginResult: LoginResult) {
                        val accessToken = loginResult.accessToken

                        val credential: AuthCredential = FacebookAuthProvider.getCredential(accessToken.token)
                        // This links to the user captured when onCreate ran, not to a freshly read
                        // current user.
                        user.linkWithCredential(credential)
                                .addOnCompleteListener { task ->
                                    Timber.d("linkWithCredential: onComplete: " + task.isSuccessful)
                                    if (task.isSuccessful) {
                                        findViewById<View>(R.id.facebook)!!.isSelected = true
                                    } else {
                                        Timber.w(task.exception, "linkWithCredential: failed: ")
                                    }
                                }
                    }

                    override fun onError(exception: FacebookException) {
                        Timber.w(exception, "signInWithFacebook: onError")
                    }
                })

        // The filter drops taps on a provider whose view is already selected, meaning it is
        // already linked.
        RxView.clicks(google!!)
                .compose(bindToLifecycle())
                .filter { !google!!.isSelected }
                .subscribe {
                    startActivityForResult(googleSignInClient!!.signInIntent, 0x1401)
                }

        RxView.clicks(facebook!!)
                .compose(bindToLifecycle())
                .filter { !facebook!!.isSelected }
                .subscribe {
                    // The login screen asks for the email and public_profile permissions. Its
                    // result returns via onActivityResult to the callback registered above.
                    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"))
                }
    }

}
