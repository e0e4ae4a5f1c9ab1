/*
 * Runs the sign-in screen: after injection it obtains a SignInPresenter, binds it to the layout,
 * builds a Google sign-in client and sets the Facebook button's requested permissions. A Google
 * button click is passed to the presenter, and the presenter's streams then decide what happens:
 * launching the Google, email or sign-up flows, showing or hiding a blocking progress dialog, or
 * moving to the home screen. The progress dialog is built lazily on first use and reused after
 * that.
 */
package com.selvalor.readonly.ui.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.login.widget.LoginButton;
import com.selvalor.readonly.GoogleSignInModule;
import com.selvalor.readonly.ContextModule;
import com.selvalor.readonly.GoogleSignInComponent;
import com.selvalor.readonly.FacebookModule;
import com.selvalor.readonly.R;
import com.selvalor.readonly.ResourceIds;
import com.selvalor.readonly.databinding.SignInBaseBinding;
import com.selvalor.readonly.libs.AndroidExtensionsKt;
import com.selvalor.readonly.libs.BaseActivity;
import com.selvalor.readonly.libs.ViewModelFactory;
import com.selvalor.readonly.libs.rx.transformers.Transformers;
import com.selvalor.readonly.presenters.SignInPresenter;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.SignInButton;

import java.util.HashMap;

import javax.inject.Inject;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.functions.Consumer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SignInActivity extends BaseActivity<SignInPresenter> {

    @Inject public ViewModelFactory viewModelFactory;

    /**
     * LockDialogCreator runs once, on the first getLockDialog call; later calls return the same
     * Dialog.
     */
    private final Lazy lockDialogLazy = LazyKt.lazy(
            new SignInActivity.LockDialogCreator()
    );

    /**
     * Set in onCreate and needed by startGoogleSignIn for the sign-in intent.
     */
    private GoogleSignInClient googleSignInClient;

    private HashMap<Integer, View> viewCache;

    /**
     * Holds one entry describing the lockDialog property; getLockDialog reads it from index 0.
     */
    static final KProperty[] lockDialogProperties;

    static {
        KProperty[] properties = new KProperty[1];
        // Names the property lockDialog on SignInActivity with getter descriptor
        // getLockDialog()Landroid/app/Dialog;, and Reflection.property1 passes it through Kotlin's
        // reflection factory before it is stored.
        PropertyReference1Impl lockDialogProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SignInActivity.class), "lockDialog",
                "getLockDialog()Landroid/app/Dialog;");
        Reflection.property1(lockDialogProperty);
        properties[0] = lockDialogProperty;
        lockDialogProperties = properties;
    }

    /**
     * These static helpers let the anonymous consumers in onCreate reach the presenter and the
     * private navigation and dialog methods.
     */
    public static final SignInPresenter viewModelOf(SignInActivity activity) {
        return activity.getViewModel();
    }

    public static final void onLockDialogHide(SignInActivity activity) {
        activity.hideLockDialog();
    }

    public static final void onHomeNavigate(SignInActivity activity) {
        activity.navigateToHome();
    }

    public static final void onLockDialogShow(SignInActivity activity) {
        activity.showLockDialog();
    }

    public static final void onEmailSignInClick(SignInActivity activity) {
        activity.navigateToEmailSignIn();
    }

    public static final void onGoogleSignInClick(SignInActivity activity) {
        activity.startGoogleSignIn();
    }

    public static final void onSignUpClick(SignInActivity activity) {
        activity.navigateToSignUp();
    }

    // Looks a view up once and keeps it for later calls
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // Null results are stored but still read back as null, so an id with no view is looked up
        // again on each call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        // Injection first, because the next line reads viewModelFactory.
        AndroidExtensionsKt.getAppComponent(this).inject(this);
        setViewModel(new ViewModelProvider(getViewModelStore(), viewModelFactory).get(SignInPresenter.class));

        super.onCreate(savedInstanceState);
        SignInBaseBinding binding = DataBindingUtil
                .setContentView(this, R.layout.activity_sign_in);
        binding.setViewModel(getViewModel());

        // Builds a fresh component from three modules, the context module holding this activity,
        // and keeps only its client.
        GoogleSignInComponent.Builder builder = GoogleSignInComponent.builder();
        builder.facebookModule(new FacebookModule());
        builder.contextModule(new ContextModule(this));
        builder.googleSignInModule(new GoogleSignInModule());
        googleSignInClient = builder.build().googleSignInClient();

        ((LoginButton)findCachedView(ResourceIds.sign_in_with_facebook))
                .setPermissions("email", "public_profile");

        // A Google button click does not launch sign-in directly; it tells the presenter, and the
        // sign-in intent starts only when getSignInFlow emits below.
        RxView
                .clicks((SignInButton)findCachedView(ResourceIds.sign_in_with_google))
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public final void accept(Object it) {
                        viewModelOf(SignInActivity.this).emitGoogleSignIn();
                    }
                });

        getViewModel().getSignInFlow()
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public final void accept(Unit it) {
                        onGoogleSignInClick(SignInActivity.this);
                    }
                });

        getViewModel().getEmailSignInFlow()
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public final void accept(Unit it) {
                        onEmailSignInClick(SignInActivity.this);
                    }
                });

        getViewModel().getSignUpFlow()
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public final void accept(Unit it) {
                        onSignUpClick(SignInActivity.this);
                    }
                });

        getViewModel().getLoadingSubject()
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean it) {
                        // Only Boolean.TRUE shows the dialog; false, and also null since areEqual
                        // handles it, hide it.
                        if (Intrinsics.areEqual(it, Boolean.TRUE)) {
                            onLockDialogShow(SignInActivity.this);
                        } else {
                            onLockDialogHide(SignInActivity.this);
                        }
                    }
                });

        getViewModel().getSignedInSubject()
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public final void accept(Unit it) {
                        onHomeNavigate(SignInActivity.this);
                    }
                });
    }

    private Dialog getLockDialog() {
        Lazy lazy = this.lockDialogLazy;
        KProperty property = lockDialogProperties[0];
        return (Dialog)lazy.getValue();
    }

    private void hideLockDialog() {
        // The isShowing check makes repeated false values harmless; the dialog is dismissed only
        // if it is visible.
        if (getLockDialog().isShowing()) {
            getLockDialog().dismiss();
        }

    }

    private void navigateToHome() {
        // finish removes sign-in from the back stack, so Back from home does not return here.
        this.startActivity(new Intent(this, HomeActivity.class));
        this.finish();
    }

    private void showLockDialog() {
        // The guard keeps repeated true values from calling show on an already visible dialog.
        if (!getLockDialog().isShowing()) {
            getLockDialog().show();
        }

    }

    private void navigateToEmailSignIn() {
        Intent intent = new Intent(this, SignInWithEmailActivity.class);
        // If the target activity is already in this task, CLEAR_TOP closes the activities above it
        // rather than stacking another one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 5120 is the same one navigateToSignUp uses; Google sign-in uses 5121.
        this.startActivityForResult(intent, 5120);
        // Called right after starting, so the new activity slides in from the right while this one
        // fades and slides left.
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_slide_out_left);
    }

    private void startGoogleSignIn() {
        // The intent comes from the client built in onCreate, and the result comes back under
        // request code 5121.
        this.startActivityForResult(googleSignInClient.getSignInIntent(), 5121);
    }

    private void navigateToSignUp() {
        Intent intent = new Intent(this, SignUpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivityForResult(intent, 5120);
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_slide_out_left);
    }

    /**
     * Builds the blocking progress dialog handed to lockDialogLazy; arity 0 because it takes no
     * arguments.
     */
    private final class LockDialogCreator extends Lambda<Dialog> implements Function0<Dialog> {

        LockDialogCreator() {
            super(0);
        }

        @Override
        public final Dialog invoke() {
            final Dialog dialog = new Dialog(SignInActivity.this, R.style.LockDialog);

            dialog.setContentView(
                    new ProgressBar(SignInActivity.this)
            );
            // Not cancelable, so Back cannot close it; in this class it goes away only through
            // hideLockDialog when loading ends.
            dialog.setCancelable(false);

            return dialog;
        }
    }
}
