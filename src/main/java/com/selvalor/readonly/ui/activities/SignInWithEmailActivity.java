/*
 * Turns the sign-in form's text edits, editor actions and button clicks into Rx streams that feed
 * SignInWithEmailPresenter. The activity also subscribes to the presenter's output streams to
 * drive the sign-in button, a lock dialog, toasts, keyboard hiding and navigation. onCreate wires
 * everything in a fixed order: injection and view-model lookup, then the data-bound layout, then
 * the Google client, then the subscriptions. Every subscription is composed with bindToLifecycle,
 * and most presenter streams are moved to the main thread before they touch views. Views come from
 * a per-activity id cache, and the progress dialog is only built on first use.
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
import com.selvalor.readonly.DaggerGoogleSignInComponent;
import com.selvalor.readonly.FacebookModule;
import com.selvalor.readonly.R;
import com.selvalor.readonly.ResourceIds;
import com.selvalor.readonly.databinding.FormBaseBinding;
import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.AndroidExtensionsKt;
import com.selvalor.readonly.libs.BaseActivity;
import com.selvalor.readonly.libs.Transitions;
import com.selvalor.readonly.libs.ViewModelFactory;
import com.selvalor.readonly.libs.rx.transformers.Transformers;
import com.selvalor.readonly.presenters.SignInWithEmailPresenter;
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

/**
 * Sign-in screen for email and password, with Google and Facebook buttons; it wires field edits
 * into SignInWithEmailPresenter and reacts to the presenter's streams for dialogs, toasts and navigation.
 */
public final class SignInWithEmailActivity extends BaseActivity<SignInWithEmailPresenter> {
  /**
   * Set by the injection at the start of onCreate; if it is still null when the view model is
   * requested, onCreate throws an uninitialized-property exception.
   */
  public ViewModelFactory viewModelFactory;
  /**
   * Assigned once in onCreate right after setContentView, then read again when the prefilled email
   * stream is wired.
   */
  private FormBaseBinding binding;
  /**
   * Built from the Dagger component in onCreate; startGoogleSignIn throws if it has not been set
   * yet.
   */
  private GoogleSignInClient googleSignInClient;

  // Caches views looked up by id
  private HashMap viewCache;

  @Override
  @SuppressLint("CheckResult") protected void onCreate(Bundle savedInstanceState) {
    // Adapts the email-validity stream to the sign-in button. Each emitted Boolean is unboxed and
    // forwarded through applySignInButtonEnabled to the activity held as receiver. The name and
    // signature strings only describe the target for Kotlin reflection.
    final class SignInButtonBinder extends FunctionReference implements Function1 {
      SignInButtonBinder(SignInWithEmailActivity activity) {
        super(1, activity);
      }

      @Override
      public Object invoke(Object value) {
        invokeSetSignInButtonEnabled((Boolean) value);
        return Unit.INSTANCE;
      }

      public final void invokeSetSignInButtonEnabled(boolean enabled) {
        SignInWithEmailActivity.applySignInButtonEnabled((SignInWithEmailActivity) this.receiver, enabled);
      }

      @Override
      public final String getName() {
        return "setSignInButtonEnabled";
      }

      @Override
      public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SignInWithEmailActivity.class);
      }

      @Override
      public final String getSignature() {
        return "setSignInButtonEnabled(Z)V";
      }
    }

    // Injection must run first, because the following lines read viewModelFactory.
    AndroidExtensionsKt.getAppComponent(this).inject(this);
    ViewModelFactory viewModelFactory = this.viewModelFactory;
    if (viewModelFactory != null) {
      // ViewModelProvider returns the instance kept in this activity's ViewModelStore, so a
      // recreated activity gets the same presenter back.
      SignInWithEmailPresenter model = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(SignInWithEmailPresenter.class);
      Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProvider(viewMo\u2026ctory).get(T::class.java)");
      setViewModel(model);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
      throw null;
    }

    super.onCreate(savedInstanceState);
    // Inflates the layout and returns its binding. setModel lets the layout's binding expressions
    // read the presenter.
    FormBaseBinding formBinding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in_with_email);

    formBinding.setModel(getViewModel());

    Intrinsics.checkExpressionValueIsNotNull(formBinding, "DataBindingUtil.setConte\u2026EmailActivity.viewModel }");
    this.binding = formBinding;
    // Views are looked up only after setContentView has inflated the layout they come from.
    this.setSupportActionBar((Toolbar) this.findCachedView(ResourceIds.toolbar));
    this.enableHomeUp();
    // A separate Dagger component, built with this activity as its context, supplies the
    // GoogleSignInClient. The builder is given all three modules before build is called.
    DaggerGoogleSignInComponent.Builder builder = DaggerGoogleSignInComponent.builder();

    builder.facebookModule(new FacebookModule());
    builder.contextModule(new ContextModule(this));
    builder.googleSignInModule(new GoogleSignInModule());
    this.googleSignInClient = builder.build().googleSignInClient();
    ((LoginButton) this.findCachedView(ResourceIds.sign_in_with_facebook)).setPermissions(new String[]{"email", "public_profile"});
    Observable emailChanges = RxTextView.textChanges((TextInputEditText) this.findCachedView(ResourceIds.email)).compose(this.bindToLifecycle()).map(TrimmedEmailMapper.instance);

    emailChanges.subscribe(new FunctionReferenceConsumer(new EmailUpdateRef(this.getViewModel())));
    TextInputEditText passwordField = (TextInputEditText) this.findCachedView(ResourceIds.password);
    // A missing password view fails here with an NPE, before any password stream is created.
    if (passwordField == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // Password text is passed on untrimmed, unlike the email, so leading or trailing spaces stay
    // part of the password.
    Observable passwordChanges = RxTextView.textChanges(passwordField).compose(this.bindToLifecycle()).map(PasswordTextMapper.instance);
    passwordChanges.subscribe(new FunctionReferenceConsumer(new PasswordUpdateRef(this.getViewModel())));
    // Keyboard editor actions on the password field submit the form only while the sign-in button
    // is enabled. This way the IME action obeys the same validity gate as the button.
    RxTextView.editorActions((TextInputEditText) this.findCachedView(ResourceIds.password)).filter(new Predicate<Integer>() {
      @Override
      public final boolean test(Integer it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Button signInButton = (MaterialButton) SignInWithEmailActivity.this.findCachedView(ResourceIds.sign_in);

        Intrinsics.checkExpressionValueIsNotNull(signInButton, "sign_in");
        return signInButton.isEnabled();
      }
    }).compose(this.bindToLifecycle()).subscribe(new Consumer<Integer>() {
      @Override
      public final void accept(Integer actionId) {
        // The action id is ignored; each accepted action causes one submitEmailPassword call.
        SignInWithEmailActivity.viewModelOf(SignInWithEmailActivity.this).submitEmailPassword();
      }
    });
    // Google button clicks go to the presenter rather than starting sign-in directly. The
    // presenter answers on getGoogleSignInRequests, which is handled further down.
    RxView.clicks((SignInButton) this.findCachedView(ResourceIds.sign_in_with_google)).compose(this.bindToLifecycle()).subscribe(new Consumer<Object>() {
      @Override
      public final void accept(Object click) {
        SignInWithEmailActivity.viewModelOf(SignInWithEmailActivity.this).requestGoogleSignIn();
      }
    });
    // Validity values are moved to the main thread before they enable or disable the sign-in
    // button.
    Flowable emailValidity = this.getViewModel().getEmailValidity().compose(this.bindToLifecycle()).compose(Transformers.observeOnMain());

    emailValidity.subscribe(new FunctionReferenceConsumer(new SignInButtonBinder(this)));
    this.getViewModel().getProgressState().compose(Transformers.observeOnMain()).compose(this.bindToLifecycle()).subscribe(new Consumer<Unit>() {
      @Override
      public final void accept(Unit unit) {
        AndroidExtensionsKt.hideSoftKeyboard(SignInWithEmailActivity.this);
      }
    });
    // TRUE shows the lock dialog, while FALSE or null dismisses it. areEqual compares the boxed
    // value, so a null never gets unboxed.
    this.getViewModel().getLoadingState().compose(Transformers.observeOnMain()).compose(this.bindToLifecycle()).subscribe(new Consumer<Boolean>() {
      @Override
      public final void accept(Boolean it) {
        if (Intrinsics.areEqual(it, Boolean.TRUE)) {
          SignInWithEmailActivity.presentLockDialog(SignInWithEmailActivity.this);
        } else {
          SignInWithEmailActivity.dismissLockDialog(SignInWithEmailActivity.this);
        }
      }
    });
    this.getViewModel().getErrorMessage().compose(Transformers.observeOnMain()).compose(this.bindToLifecycle()).subscribe(new Consumer<String>() {
      @Override
      public final void accept(String it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        AndroidExtensionsKt.showToast(SignInWithEmailActivity.this, it, Toast.LENGTH_SHORT);
      }
    });
    this.getViewModel().getResetPasswordRequests().compose(Transformers.observeOnMain()).compose(this.bindToLifecycle()).subscribe(new Consumer<Unit>() {
      @Override
      public final void accept(Unit unit) {
        SignInWithEmailActivity.openResetPasswordFrom(SignInWithEmailActivity.this);
      }
    });
    Flowable prefilledEmail;
    prefilledEmail = this.getViewModel().getPrefilledEmail().compose(this.bindToLifecycle());
    FormBaseBinding currentBinding = this.binding;

    // binding was assigned a non-null value earlier in onCreate, so this branch is the one taken.
    if (currentBinding != null) {
      // Each prefilled email value is written into the bound form through EmailBindingRef's
      // setText.
      prefilledEmail.subscribe(new FunctionReferenceConsumer(new EmailBindingRef(currentBinding)));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    // Navigation is triggered by presenter events, not directly by clicks. This subscription and
    // the next two start Google sign-in, open sign-up, or go home.
    this.getViewModel().getGoogleSignInRequests().compose(Transformers.observeOnMain()).compose(this.bindToLifecycle()).subscribe(new Consumer<Unit>() {
      @Override
      public final void accept(Unit unit) {
        SignInWithEmailActivity.startGoogleSignInFrom(SignInWithEmailActivity.this);
      }
    });
    this.getViewModel().getSignUpRequests().compose(Transformers.observeOnMain()).compose(this.bindToLifecycle()).subscribe(new Consumer<Unit>() {
      @Override
      public final void accept(Unit unit) {
        SignInWithEmailActivity.openSignUpFrom(SignInWithEmailActivity.this);
      }
    });
    this.getViewModel().getSignedInState().compose(Transformers.observeOnMain()).compose(this.bindToLifecycle()).subscribe(new Consumer<Unit>() {
      @Override
      public final void accept(Unit unit) {
        SignInWithEmailActivity.navigateHomeFrom(SignInWithEmailActivity.this);
      }
    });
  }

  /**
   * Checks viewCache first and creates the map on first use. On a miss it calls findViewById and
   * stores the result. For example, the first sign_in lookup calls findViewById and later lookups
   * return the stored button. A null result is stored too, but because get then returns null, the
   * lookup is retried on the next call.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }

    View view = (View) this.viewCache.get(id);

    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  @Override
  protected Pair<Integer, Integer> getTransitionAnimations() {
    return Transitions.instance.defaultTransition();
  }
  /**
   * Created in the constructor; the Dialog itself is only built when getLockDialog first reads it.
   */
  private final Lazy lockDialogLazy;
  /**
   * The first call runs LockDialogFactory, and later calls return the same Dialog. The KProperty
   * entry describes the delegated lockDialog property.
   */
  private final Dialog getLockDialog() {
    Lazy lazy = this.lockDialogLazy;
    KProperty property = lockDialogProperties[0];
    return (Dialog) lazy.getValue();
  }
  /**
   * Dismisses the dialog's window, so none is left behind when the activity finishes; the same
   * lazily built dialog can be shown again.
   */
  private final void hideLockDialog() {
    if (this.getLockDialog().isShowing()) {
      this.getLockDialog().dismiss();
    }

  }
  /**
   * Receives email-validity values; fails with an NPE if the sign_in view is missing from the
   * layout.
   */
  private final void setSignInButtonEnabled(boolean enabled) {
    Button signInButton = (MaterialButton) this.findCachedView(ResourceIds.sign_in);

    if (signInButton == null) {
      Intrinsics.throwNpe();
      throw null;
    }

    signInButton.setEnabled(enabled);
  }
  /**
   * Reports RESULT_OK to the caller and closes this screen so that back does not return to
   * the sign-in form.
   */
  private final void navigateToHome() {
    this.startActivity(new Intent(this, HomeActivity.class));
    this.setResult(RESULT_OK);
    this.finish();
  }
  /**
   * Shows the dialog only if it is not already showing, so repeated TRUE loading events do not
   * call show again.
   */
  private final void showLockDialog() {
    if (!this.getLockDialog().isShowing()) {
      this.getLockDialog().show();
    }

  }
  /**
   * Opens reset password for a result with request code 5122, using the same slide animation as
   * sign-up.
   */
  private final void openResetPassword() {
    this.startActivityForResult(new Intent(this, ResetPasswordActivity.class), 5122);
    this.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_slide_out_left);
  }
  /**
   * Launches the client's sign-in intent for a result with request code 5121. It throws if
   * onCreate has not built the client yet.
   */
  private final void startGoogleSignIn() {
    GoogleSignInClient client = this.googleSignInClient;
    if (client != null) {
      this.startActivityForResult(client.getSignInIntent(), 5121);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
      throw null;
    }
  }
  private final void openSignUp() {
    Intent intent = new Intent(this, SignUpActivity.class);
    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing SignUpActivity in the task and clears any
    // screens above it.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Request code 5120 keeps this result apart from the Google (5121) and reset-password (5122)
    // results.
    this.startActivityForResult(intent, 5120);
    this.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_slide_out_left);
  }
  /**
   * Holds one entry per delegated property; index 0 is lockDialog, which getLockDialog reads.
   */
  static final KProperty[] lockDialogProperties;

  static {
    KProperty[] properties = new KProperty[1];
    PropertyReference1Impl lockDialogProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SignInWithEmailActivity.class), "lockDialog", "getLockDialog()Landroid/app/Dialog;");
    Reflection.property1(lockDialogProperty);
    properties[0] = lockDialogProperty;
    lockDialogProperties = properties;
  }

  /**
   * These static accessors take the activity as a parameter and let the listeners built in
   * onCreate reach the view model and the private methods.
   */
  public static final SignInWithEmailPresenter viewModelOf(SignInWithEmailActivity signInWithEmailActivity) {
    return signInWithEmailActivity.getViewModel();
  }

  public static final void dismissLockDialog(SignInWithEmailActivity signInWithEmailActivity) {
    signInWithEmailActivity.hideLockDialog();
  }

  public static final void applySignInButtonEnabled(SignInWithEmailActivity signInWithEmailActivity, boolean enabled) {
    signInWithEmailActivity.setSignInButtonEnabled(enabled);
  }

  public static final void navigateHomeFrom(SignInWithEmailActivity signInWithEmailActivity) {
    signInWithEmailActivity.navigateToHome();
  }

  public static final void presentLockDialog(SignInWithEmailActivity signInWithEmailActivity) {
    signInWithEmailActivity.showLockDialog();
  }

  public static final void openResetPasswordFrom(SignInWithEmailActivity signInWithEmailActivity) {
    signInWithEmailActivity.openResetPassword();
  }

  public static final void startGoogleSignInFrom(SignInWithEmailActivity signInWithEmailActivity) {
    signInWithEmailActivity.startGoogleSignIn();
  }

  public static final void openSignUpFrom(SignInWithEmailActivity signInWithEmailActivity) {
    signInWithEmailActivity.openSignUp();
  }

  /**
   * The constructor only registers the lazy factory. No Dialog exists until getLockDialog first
   * runs, when the activity can serve as its context.
   */
  public SignInWithEmailActivity() {
    // Lazily builds the non-cancelable progress dialog shown while busy
    final class LockDialogFactory extends Lambda<Dialog> implements Function0<Dialog> {
      LockDialogFactory() {
        super(0);
      }

      @Override
      public final Dialog invoke() {
        Dialog dialog = new Dialog(SignInWithEmailActivity.this, R.style.LockDialog);

        dialog.setContentView(new ProgressBar(SignInWithEmailActivity.this));
        // Back presses and outside taps cannot dismiss it; within this class only hideLockDialog
        // does.
        dialog.setCancelable(false);
        return dialog;
      }
    }
    lockDialogLazy = LazyKt.lazy(new LockDialogFactory());
  }
}
