package com.selvalor.readonly.ui.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.login.widget.LoginButton;
import com.selvalor.readonly.AuthCallback;
import com.selvalor.readonly.ContextModule;
import com.selvalor.readonly.GoogleSignInComponent;
import com.selvalor.readonly.NetworkModule;
import com.selvalor.readonly.R;
import com.selvalor.readonly.ResourceIds;
import com.selvalor.readonly.databinding.ActivitySignUpBinding;
import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.AndroidExtensionsKt;
import com.selvalor.readonly.libs.BaseActivity;
import com.selvalor.readonly.libs.Transitions;
import com.selvalor.readonly.libs.ViewModelFactory;
import com.selvalor.readonly.libs.rx.schedulers.SchedulerProvider;
import com.selvalor.readonly.presenters.SignUpPresenter;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

public final class SignUpActivity extends BaseActivity<SignUpPresenter>
{

    public ViewModelFactory viewModelFactory;
    // Property metadata for the lazily created lock dialog
    static final l.u.f_2[] properties;
    /**
     * Builds the one-entry property table that the lazy lock dialog's getter indexes at position
     * 0.
     */
    static
    {
        l.u.f_2[] propertyArray = new l.u.f_2[1];
        l.s.d.k_2 lockDialogProperty = new l.s.d.k_2(l.s.d.n_2.b(SignUpActivity.class), "lockDialog", "getLockDialog()Landroid/app/Dialog;");
        l.s.d.n_2.c(lockDialogProperty);
        propertyArray[0] = lockDialogProperty;
        properties = propertyArray;
    }
    /**
     * Created on first access through LockDialogFactory, so no dialog exists until loading is
     * first reported.
     */
    private final l.d lockDialog;
    private HashMap viewCache;
    private GoogleSignInClient googleApiClient;
    /**
     * Resolves the lazy holder; the property lookup only mirrors the delegate's metadata and does
     * not affect the result.
     */
    private final Dialog getLockDialog() {
        l.d lazy = lockDialog;
        l.u.f_2 property = properties[0];
        return (Dialog) lazy.getValue();
    }
    /**
     * Guarded so repeated "not loading" events do not call hide on a dialog that is already
     * hidden.
     */
    private final void hideLockDialog() {
        if(getLockDialog().isShowing()) {
            getLockDialog().hide();
        }
    }

    /**
     * Driven by the form-valid stream, and the IME action on the name field reads this same
     * enabled flag to decide whether to submit.
     */
    private final void setSignUpButtonEnabled(boolean enabled) {
        Button button = (MaterialButton)findCachedView(ResourceIds.sign_up);
        l.s.d.h_2.b(button, "sign_up");
        button.setEnabled(enabled);
    }

    /**
     * Result -1 is RESULT_OK, so a caller that started this screen for a result sees success
     * before it finishes.
     */
    private final void navigateToHome() {
        Intent navigateToHome = new Intent(this, HomeActivity.class);
        startActivity(navigateToHome);
        setResult(-1);
        finish();
    }

    /**
     * Guarded so repeated "loading" events do not stack show calls on the same dialog.
     */
    private final void showLockDialog() {
        if(!getLockDialog().isShowing()) {
            getLockDialog().show();
        }
    }

    /**
     * Request code 5120 is shared with openSignInWithEmailAddress, so both paths return to the
     * same result branch.
     */
    private final void openSignInWithEmail() {
        Intent openSignInWithEmail = new Intent(this, SignInWithEmailActivity.class);
        openSignInWithEmail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(openSignInWithEmail, 5120);
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_slide_out_left);
    }

    /**
     * Builds a non-cancelable progress dialog; back press cannot dismiss it while a request is in
     * flight.
     */
    final class LockDialogFactory extends l.s.d.i_2 implements l.s.c.a<Dialog> {
        @Override
        public final Dialog invoke() {
            Dialog dialog = new Dialog(SignUpActivity.this, R.style.LockDialog);
            dialog.setContentView(new ProgressBar(SignUpActivity.this));
            dialog.setCancelable(false);
            return dialog;
        }

        LockDialogFactory() {
            super(0);
        }
    }
    public SignUpActivity()  {
        LockDialogFactory lockDialogFactory = new LockDialogFactory();
        this.lockDialog = l.e.a(lockDialogFactory);
    }
    /**
     * The null check throws if onCreate has not yet built the client, so this must only run after
     * that setup.
     */
    private final void startGoogleSignIn() {
        GoogleSignInClient client = googleApiClient;
        if (client == null) l.s.d.h_2.i("googleApiClient");
        // Request code 5121 marks the Google sign-in result, separate from the email screen's
        // 5120.
        startActivityForResult(client.getSignInIntent(), 5121);
    }
    /**
     * Same as openSignInWithEmail but pre-fills the email extra; CLEAR_TOP reuses an existing
     * instance in the stack instead of adding another.
     */
    private final void openSignInWithEmailAddress(final String email) {
        Intent openSignInWithEmailAddress = new Intent(this, SignInWithEmailActivity.class);
        openSignInWithEmailAddress.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openSignInWithEmailAddress.putExtra("com.selvalor.readonly.intent_email", email);
        startActivityForResult(openSignInWithEmailAddress, 5120);
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_slide_out_left);
    }



    @Override
    protected l.h_2<Integer, Integer> getActivityTransition() {
        return Transitions.instance.defaultTransition();
    }
    /**
     * Memoizes findViewById per id; a null result is also stored, but it is looked up again on the
     * next call because a cached null counts as a miss.
     */
    public View findCachedView(int id)
    {
        if (viewCache == null)
        {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null)
        {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Injection and view model setup must come before super.onCreate, which may already use
        // the view model.
        AndroidExtensionsKt.getAppComponent(this).injectSignUpActivity(this);
        // Throws if injection did not set the factory, so a missing binding fails here rather than
        // later.
        if (viewModelFactory == null) l.s.d.h_2.i("viewModelFactory");
        ViewModel viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(SignUpPresenter.class);
        l.s.d.h_2.b(viewModel, "ViewModelProvider(viewMo\u2026ctory).get(T::class.java)");
        setViewModel((ActivityViewModel) viewModel);
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout; cached views are valid only from this point on.
        ActivitySignUpBinding viewBinding = (ActivitySignUpBinding)DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
        viewBinding.setModel(viewModelOf());
        l.s.d.h_2.b(viewBinding, "DataBindingUtil.setConte\u2026ignUpActivity.viewModel }");
        setSupportActionBar((Toolbar)findCachedView(ResourceIds.toolbar));
        enableHomeUp();
        // The Google client is built per activity with this activity as context, and it must exist
        // before any sign-up request stream can emit.
        com.selvalor.readonly.GoogleSignInComponent.Builder googleSignInComponent = GoogleSignInComponent.builder();
        googleSignInComponent.facebookModule(new NetworkModule());
        googleSignInComponent.appModule(new ContextModule(this));
        googleSignInComponent.authModule(new AuthCallback());
        com.selvalor.readonly.GoogleSignInComponent builtGoogleSignInComponent = googleSignInComponent.build();
        googleApiClient = builtGoogleSignInComponent.googleSignInClient();
        ((LoginButton)findCachedView(ResourceIds.sign_in_with_facebook)).setPermissions("email","public_profile");
        // Email and name are trimmed before reaching the presenter, so surrounding spaces never
        // count toward validation; the password is passed through unchanged.
        j.a.n_2 emailObservable = h.d.a.e.a.c((TextInputEditText)findCachedView(ResourceIds.email)).y(EmailTrimmer.instance).j(bindToLifecycle());
        EmailConsumer emailConsumer = new EmailConsumer(viewModelOf());
        emailObservable.E(new SignUpFunctionConsumer(emailConsumer));
        j.a.n_2 passwordObservable = h.d.a.e.a.c((TextInputEditText)findCachedView(ResourceIds.password)).y(PasswordStringifier.instance).j(bindToLifecycle());
        PasswordConsumer passwordConsumer = new PasswordConsumer(viewModelOf());
        passwordObservable.E(new SignUpFunctionConsumer(passwordConsumer));
        j.a.n_2 nameObservable = h.d.a.e.a.c((TextInputEditText)findCachedView(ResourceIds.name)).y(NameTrimmer.instance).j(bindToLifecycle());
        NameConsumer nameConsumer = new NameConsumer(viewModelOf());
        nameObservable.E(new SignUpFunctionConsumer(nameConsumer));
        // An editor action on the name field submits only while the sign-up button is enabled, so
        // the keyboard cannot bypass form validation.
        h.d.a.e.a.a((TextInputEditText)findCachedView(ResourceIds.name)).p(new j.a.z.g_2<Integer>() {
                @Override
                public final boolean a(Integer it) {
                    l.s.d.h_2.c(it, "it");
                    Button button = (MaterialButton)findCachedView(ResourceIds.sign_up);
                    l.s.d.h_2.b(button, "sign_up");
                    return button.isEnabled();
                }
            }).j(bindToLifecycle()).E(new j.a.z.d<Integer>() {
                @Override
                public final void f(Integer ignored) {
                    viewModelOf().requestSignUp();
                }
            });
        h.d.a.d.a.a((SignInButton)findCachedView(ResourceIds.sign_in_with_google)).j(bindToLifecycle()).E(new j.a.z.d<Object>() {
                @Override
                public final void f(Object value) {
                    viewModelOf().requestLogin();
                }
            });
        j.a.f_2 formValid = viewModelOf().getFormValidState().m(bindToLifecycle());
        SignUpButtonEnabledReference signUpButtonEnabledReference = new SignUpButtonEnabledReference(this);
        formValid.V(new SignUpFunctionConsumer(signUpButtonEnabledReference));
        // Every UI-touching stream is moved to the main thread and bound to the lifecycle, so no
        // callback runs after the activity is gone.
        viewModelOf().getSignUpSuccessSubject().m(SchedulerProvider.instance.mainThread()).m(bindToLifecycle()).V(new j.a.z.d<l.o_2>() {
                @Override
                public final void f(l.o_2 unit) {
                    AndroidExtensionsKt.hideKeyboard(SignUpActivity.this);
                }
            });
        viewModelOf().getLoadingState().m(SchedulerProvider.instance.mainThread()).m(bindToLifecycle()).V(new j.a.z.d<Boolean>() {
                @Override
                public final void f(Boolean loading) {
                    // Null or false both hide the dialog; only an explicit true shows it.
                    if(l.s.d.h_2.a(loading, true)) {
                        showLockDialog();
                    }
                    else {
                        hideLockDialog();
                    }
                }
            });
        j.a.f_2 sentEmail = viewModelOf().getSentEmailState().m(SchedulerProvider.instance.mainThread()).m(bindToLifecycle());
        SignInEmailReference signInEmailReference = new SignInEmailReference(this);
        sentEmail.V(new SignUpFunctionConsumer(signInEmailReference));
        // A sign-up request from the presenter launches the Google flow instead of calling a
        // method directly.
        viewModelOf().getSignUpRequests().m(SchedulerProvider.instance.mainThread()).m(bindToLifecycle()).V(new j.a.z.d<l.o_2>() {
                @Override
                public final void f(l.o_2 unit) {
                    startGoogleSignIn();
                }
            });
        viewModelOf().getSignInCompleted().m(SchedulerProvider.instance.mainThread()).m(bindToLifecycle()).V(new j.a.z.d<l.o_2>() {
                @Override
                public final void f(l.o_2 unit) {
                    navigateToHome();
                }
            });
        viewModelOf().getSignUpEvents().m(SchedulerProvider.instance.mainThread()).m(bindToLifecycle()).V(new j.a.z.d<l.o_2>() {
                @Override
                public final void f(l.o_2 unit) {
                    openSignInWithEmail();
                }
            });
        viewModelOf().getVerificationMessageState().m(SchedulerProvider.instance.mainThread()).m(bindToLifecycle()).V(new j.a.z.d<String>() {
                @Override
                public final void f(String it) {
                    SignUpActivity signUpActivity = SignUpActivity.this;
                    l.s.d.h_2.b(it, "it");
                    // Trailing arguments 0, 2, null let the helper fall back to its default
                    // duration.
                    AndroidExtensionsKt.showToast$default(signUpActivity, it, 0, 2, null);
                }
            });
    }

    /**
     * Function reference that forwards form validity to the outer activity's private setter.
     */
    static final class SignUpButtonEnabledReference extends l.s.d.g_2 implements l.s.c.l_2<Boolean, l.o_2>
    {

        @Override
        public Object c(Object value)
        {
            setSignUpButtonEnabled((Boolean) value);
            return l.o_2.a;
        }

        @Override
        public final String g()
        {
            return "setSignUpButtonEnabled";
        }

        @Override
        public final l.u.c h()
        {
            return l.s.d.n_2.b(SignUpActivity.class);
        }

        @Override
        public final String j()
        {
            return "setSignUpButtonEnabled(Z)V";
        }

        public final void setSignUpButtonEnabled(boolean enabled)
        {
            ((SignUpActivity) g).setSignUpButtonEnabled(enabled);
        }

        SignUpButtonEnabledReference(SignUpActivity activity)
        {
            super(1, activity);
        }
    }

    /**
     * Function reference that opens the email sign-in screen with the email the presenter emits; a
     * null email throws.
     */
    static final class SignInEmailReference extends l.s.d.g_2 implements l.s.c.l_2<String, l.o_2>
    {

        @Override
        public Object c(Object value)
        {
            startSignInWithEmail(((String) value));
            return l.o_2.a;
        }

        @Override
        public final String g()
        {
            return "startSignInEmailActivity";
        }

        @Override
        public final l.u.c h()
        {
            return l.s.d.n_2.b(SignUpActivity.class);
        }

        @Override
        public final String j()
        {
            return "startSignInEmailActivity(Ljava/lang/String;)V";
        }

        public final void startSignInWithEmail(String email)
        {
            l.s.d.h_2.c(email, "p1");
            ((SignUpActivity) g).openSignInWithEmailAddress(email);
        }

        SignInEmailReference(SignUpActivity activity)
        {
            super(1, activity);
        }
    }

}
