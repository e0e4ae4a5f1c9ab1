/*
 * Sign-up screen. It gets a SignUpPresenter from the injected factory and streams the email,
 * password and name fields into it. It reacts to the presenter's streams by enabling the sign-up
 * button, showing or hiding a non-cancelable progress dialog, hiding the keyboard, showing toasts
 * and navigating. Input travels from a view to a text-change stream, then to a mapper, a consumer
 * wrapper and a presenter setter. Output travels from a presenter stream to a subscriber and then
 * to a private helper on this activity. All wiring happens once in onCreate. onCreate must inject
 * dependencies, set the view model and set the content view before any view lookup or
 * subscription.
 */
package com.selvalor.readonly.ui.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.login.widget.LoginButton;
import com.selvalor.readonly.GoogleSignInModule;
import com.selvalor.readonly.ContextModule;
import com.selvalor.readonly.GoogleSignInComponent;
import com.selvalor.readonly.FacebookModule;
import com.selvalor.readonly.R;
import com.selvalor.readonly.ResourceIds;
import com.selvalor.readonly.databinding.ActivitySignUpBinding;
import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.AndroidExtensionsKt;
import com.selvalor.readonly.libs.BaseActivity;
import com.selvalor.readonly.libs.Transitions;
import com.selvalor.readonly.libs.ViewModelFactory;
import com.selvalor.readonly.libs.rx.transformers.Transformers;
import com.selvalor.readonly.presenters.SignUpPresenter;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;

public final class SignUpActivity extends BaseActivity<SignUpPresenter>
{

    /**
     * Must be non-null when onCreate reaches the view-model lookup, or onCreate throws an
     * uninitialized-property exception naming viewModelFactory. SignUpActivityMembersInjector is
     * one thing that sets it.
     */
    public ViewModelFactory viewModelFactory;
    // Property metadata for the lazily created lock dialog
    static final KProperty[] lockDialogProperties;
    static
    {
        // A one-element array, because only lockDialog is described. getLockDialog reads index 0.
        KProperty[] propertyArray = new KProperty[1];
        PropertyReference1Impl lockDialogProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SignUpActivity.class), "lockDialog", "getLockDialog()Landroid/app/Dialog;");
        Reflection.property1(lockDialogProperty);
        propertyArray[0] = lockDialogProperty;
        lockDialogProperties = propertyArray;
    }
    /**
     * Holds the dialog that LockDialogFactory builds on first access. The first loadingState
     * emission, whether true or false, calls getLockDialog through isShowing, and that call
     * creates the Dialog.
     */
    private final Lazy lockDialog;
    /**
     * View-id to View map filled only by findCachedView. It is created on the first lookup rather
     * than at construction.
     */
    private HashMap viewCache;
    /**
     * Assigned in onCreate from a GoogleSignInComponent. startGoogleSignIn throws if it runs
     * before that assignment.
     */
    private GoogleSignInClient googleSignInClient;
    /**
     * Every call returns the same Dialog instance. LockDialogFactory builds it on the first call.
     */
    private final Dialog getLockDialog() {
        Lazy lazy = lockDialog;
        KProperty property = lockDialogProperties[0];
        return (Dialog) lazy.getValue();
    }
    /**
     * Guarded so repeated "not loading" events do not call dismiss on a dialog that is already
     * dismissed.
     */
    private final void hideLockDialog() {
        if(getLockDialog().isShowing()) {
            getLockDialog().dismiss();
        }
    }

    /**
     * Called with each formValidState value. The enabled flag set here is also what the name
     * field's editor-action filter reads, so the button's state also controls whether the keyboard
     * action can submit.
     */
    private final void setSignUpButtonEnabled(boolean enabled) {
        Button button = (MaterialButton)findCachedView(ResourceIds.sign_up);
        Intrinsics.checkExpressionValueIsNotNull(button, "sign_up");
        button.setEnabled(enabled);
    }

    /**
     * RESULT_OK is set, so a caller that started this screen for a result sees success
     * before it finishes.
     */
    private final void navigateToHome() {
        startActivity(new Intent(this, HomeActivity.class));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Guarded so a repeated true from loadingState does not call show on a dialog that is already
     * showing.
     */
    private final void showLockDialog() {
        if(!getLockDialog().isShowing()) {
            getLockDialog().show();
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses a SignInWithEmailActivity already in the task and clears the
     * activities above it, instead of stacking a new one. Request code 5120 is the same one
     * openSignInWithEmailAddress uses, so results from both launches arrive under one code.
     */
    private final void openSignInWithEmail() {
        Intent openSignInWithEmail = new Intent(this, SignInWithEmailActivity.class);
        openSignInWithEmail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(openSignInWithEmail, 5120);
        // Called right after the start so the slide-in and fade-out animations apply to this
        // transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_slide_out_left);
    }

    /**
     * Builds the lock dialog: a bare ProgressBar in a LockDialog-styled Dialog.
     * setCancelable(false) keeps Back from closing it, so only hideLockDialog removes it.
     */
    final class LockDialogFactory extends Lambda<Dialog> implements Function0<Dialog> {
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
    /**
     * Only registers the factory. The Dialog itself needs this activity as its Context and is not
     * built until the first getLockDialog call.
     */
    public SignUpActivity()  {
        this.lockDialog = LazyKt.lazy(new LockDialogFactory());
    }
    private final void startGoogleSignIn() {
        GoogleSignInClient client = googleSignInClient;
        // Throws if onCreate has not built the client yet. Request code 5121 keeps Google sign-in
        // results apart from the 5120 email sign-in results.
        if (client == null) Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
        startActivityForResult(client.getSignInIntent(), 5121);
    }
    /**
     * Same launch as openSignInWithEmail, except the address is attached as the
     * com.selvalor.readonly.intent_email extra so it travels with the intent.
     */
    private final void openSignInWithEmailAddress(final String email) {
        Intent openSignInWithEmailAddress = new Intent(this, SignInWithEmailActivity.class);
        openSignInWithEmailAddress.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openSignInWithEmailAddress.putExtra("com.selvalor.readonly.intent_email", email);
        startActivityForResult(openSignInWithEmailAddress, 5120);
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_slide_out_left);
    }



    @Override
    protected Pair<Integer, Integer> getTransitionAnimations() {
        return Transitions.instance.defaultTransition();
    }
    /**
     * Looks each view up once and then reuses it. The first call for an id stores the result of
     * findViewById, and later calls return the stored view. A null result is stored too, but get
     * then returns null, so the lookup simply runs again on the next call.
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
        // Injection comes first because the factory it supplies is checked and used on the next
        // two lines.
        AndroidExtensionsKt.getAppComponent(this).inject(this);
        if (viewModelFactory == null) Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        // ViewModelProvider over this activity's store hands back the stored SignUpPresenter when
        // one exists. It creates a new one through the factory only when the store has none.
        SignUpPresenter viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(SignUpPresenter.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(viewMo\u2026ctory).get(T::class.java)");
        // The view model is set before super.onCreate runs and before the binding below reads it
        // through getViewModel.
        setViewModel(viewModel);
        super.onCreate(savedInstanceState);
        // The layout must be inflated here, before any findCachedView call. Every lookup below
        // depends on the views it creates.
        ActivitySignUpBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
        viewBinding.setModel(getViewModel());
        Intrinsics.checkExpressionValueIsNotNull(viewBinding, "DataBindingUtil.setConte\u2026ignUpActivity.viewModel }");
        setSupportActionBar((Toolbar)findCachedView(ResourceIds.toolbar));
        enableHomeUp();
        // A separate component, built on each onCreate with this activity as its context, supplies
        // the Google sign-in client.
        com.selvalor.readonly.GoogleSignInComponent.Builder builder = GoogleSignInComponent.builder();
        builder.facebookModule(new FacebookModule());
        builder.contextModule(new ContextModule(this));
        builder.googleSignInModule(new GoogleSignInModule());
        googleSignInClient = builder.build().googleSignInClient();
        ((LoginButton)findCachedView(ResourceIds.sign_in_with_facebook)).setPermissions("email","public_profile");
        Observable emailObservable = RxTextView.textChanges((TextInputEditText)findCachedView(ResourceIds.email)).map(EmailTrimmer.instance).compose(bindToLifecycle());
        emailObservable.subscribe(new FunctionReferenceConsumer(new EmailConsumer(getViewModel())));
        Observable passwordObservable = RxTextView.textChanges((TextInputEditText)findCachedView(ResourceIds.password)).map(PasswordStringifier.instance).compose(bindToLifecycle());
        passwordObservable.subscribe(new FunctionReferenceConsumer(new PasswordConsumer(getViewModel())));
        // Name text takes the same route as the email, through NameTrimmer to
        // SignUpPresenter.setName via NameConsumer.
        Observable nameObservable = RxTextView.textChanges((TextInputEditText)findCachedView(ResourceIds.name)).map(NameTrimmer.instance).compose(bindToLifecycle());
        nameObservable.subscribe(new FunctionReferenceConsumer(new NameConsumer(getViewModel())));
        // Any keyboard action on the name field passes this filter only while sign_up is enabled,
        // and that state comes from formValidState. The action id itself is ignored once it
        // passes.
        RxTextView.editorActions((TextInputEditText)findCachedView(ResourceIds.name)).filter(new Predicate<Integer>() {
                @Override
                public final boolean test(Integer it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    Button button = (MaterialButton)findCachedView(ResourceIds.sign_up);
                    Intrinsics.checkExpressionValueIsNotNull(button, "sign_up");
                    return button.isEnabled();
                }
            }).compose(bindToLifecycle()).subscribe(new Consumer<Integer>() {
                @Override
                public final void accept(Integer ignored) {
                    getViewModel().requestSignUp();
                }
            });
        // A click only tells the presenter. The Google sign-in activity is started later, from the
        // googleSignInRequests subscription.
        RxView.clicks((SignInButton)findCachedView(ResourceIds.sign_in_with_google)).compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
                @Override
                public final void accept(Object value) {
                    getViewModel().requestGoogleSignIn();
                }
            });
        // Each validity value enables or disables sign_up through SignUpButtonEnabledReference.
        Flowable formValid = getViewModel().formValidState().compose(bindToLifecycle());
        formValid.subscribe(new FunctionReferenceConsumer(new SignUpButtonEnabledReference(this)));
        // Hides the soft keyboard each time the presenter reports that sign-up has started.
        getViewModel().signUpStartedSubject().compose(Transformers.observeOnMain()).compose(bindToLifecycle()).subscribe(new Consumer<Unit>() {
                @Override
                public final void accept(Unit unit) {
                    AndroidExtensionsKt.hideSoftKeyboard(SignUpActivity.this);
                }
            });
        // areEqual treats null like false, so only an explicit true shows the dialog and any other
        // value hides it.
        getViewModel().loadingState().compose(Transformers.observeOnMain()).compose(bindToLifecycle()).subscribe(new Consumer<Boolean>() {
                @Override
                public final void accept(Boolean loading) {
                    if(Intrinsics.areEqual(loading, true)) {
                        showLockDialog();
                    }
                    else {
                        hideLockDialog();
                    }
                }
            });
        // Each address from sentEmailState opens email sign-in with that address attached, through
        // SignInEmailReference.
        Flowable sentEmail = getViewModel().sentEmailState().compose(Transformers.observeOnMain()).compose(bindToLifecycle());
        sentEmail.subscribe(new FunctionReferenceConsumer(new SignInEmailReference(this)));
        // A Google sign-in request from the presenter launches the Google flow instead of
        // calling a method directly.
        getViewModel().googleSignInRequests().compose(Transformers.observeOnMain()).compose(bindToLifecycle()).subscribe(new Consumer<Unit>() {
                @Override
                public final void accept(Unit unit) {
                    startGoogleSignIn();
                }
            });
        // Login success moves to home, and navigateToHome finishes this screen.
        getViewModel().loggedInState().compose(Transformers.observeOnMain()).compose(bindToLifecycle()).subscribe(new Consumer<Unit>() {
                @Override
                public final void accept(Unit unit) {
                    navigateToHome();
                }
            });
        // Opens email sign-in with no address attached, unlike the sentEmailState path above.
        getViewModel().signInWithEmailEvents().compose(Transformers.observeOnMain()).compose(bindToLifecycle()).subscribe(new Consumer<Unit>() {
                @Override
                public final void accept(Unit unit) {
                    openSignInWithEmail();
                }
            });
        // Each verification message is shown as a short toast. A null message throws here before
        // any toast appears.
        getViewModel().verificationMessageState().compose(Transformers.observeOnMain()).compose(bindToLifecycle()).subscribe(new Consumer<String>() {
                @Override
                public final void accept(String it) {
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    AndroidExtensionsKt.showToast(SignUpActivity.this, it, Toast.LENGTH_SHORT);
                }
            });
    }

    /**
     * Binds setSignUpButtonEnabled to one activity so FunctionReferenceConsumer can feed
     * formValidState values into it. invoke unboxes the Boolean, so a null value throws.
     */
    static final class SignUpButtonEnabledReference extends FunctionReference implements Function1
    {

        @Override
        public Object invoke(Object value)
        {
            setSignUpButtonEnabled((Boolean) value);
            return Unit.INSTANCE;
        }

        @Override
        public final String getName()
        {
            return "setSignUpButtonEnabled";
        }

        @Override
        public final KDeclarationContainer getOwner()
        {
            return Reflection.getOrCreateKotlinClass(SignUpActivity.class);
        }

        @Override
        public final String getSignature()
        {
            return "setSignUpButtonEnabled(Z)V";
        }

        /**
         * Casts the bound receiver back to SignUpActivity to reach its private setter.
         */
        public final void setSignUpButtonEnabled(boolean enabled)
        {
            ((SignUpActivity) receiver).setSignUpButtonEnabled(enabled);
        }

        SignUpButtonEnabledReference(SignUpActivity activity)
        {
            super(1, activity);
        }
    }

    /**
     * Binds openSignInWithEmailAddress to one activity for the sentEmailState stream. A null
     * address is rejected before the activity is called.
     */
    static final class SignInEmailReference extends FunctionReference implements Function1
    {

        @Override
        public Object invoke(Object value)
        {
            startSignInWithEmail(((String) value));
            return Unit.INSTANCE;
        }

        @Override
        public final String getName()
        {
            return "startSignInEmailActivity";
        }

        @Override
        public final KDeclarationContainer getOwner()
        {
            return Reflection.getOrCreateKotlinClass(SignUpActivity.class);
        }

        @Override
        public final String getSignature()
        {
            return "startSignInEmailActivity(Ljava/lang/String;)V";
        }

        public final void startSignInWithEmail(String email)
        {
            Intrinsics.checkParameterIsNotNull(email, "p1");
            ((SignUpActivity) receiver).openSignInWithEmailAddress(email);
        }

        SignInEmailReference(SignUpActivity activity)
        {
            super(1, activity);
        }
    }

}
