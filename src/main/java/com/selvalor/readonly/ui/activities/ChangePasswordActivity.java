/*
 * Screen where the user changes their password through a ChangePasswordPresenter. Every edit of
 * the current and new password fields reaches the presenter as a String. The presenter's
 * submit-enabled stream sets the save button through the data binding, and that button state also
 * gates the keyboard's editor action. A submit-started signal hides the keyboard, and error
 * messages appear as short toasts. Completion shows a confirmation toast and leaves the screen.
 * All wiring happens once in onCreate, after injection has supplied the view model factory.
 */
package com.selvalor.readonly.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.selvalor.readonly.R;
import com.selvalor.readonly.ResourceIds;
import com.selvalor.readonly.databinding.ChangePasswordBinding;
import com.selvalor.readonly.libs.AndroidExtensionsKt;
import com.selvalor.readonly.libs.BaseActivity;
import com.selvalor.readonly.libs.Transitions;
import com.selvalor.readonly.libs.ViewModelFactory;
import com.selvalor.readonly.libs.rx.transformers.Transformers;
import com.selvalor.readonly.presenters.ChangePasswordPresenter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.HashMap;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> {
    /**
     * Id-to-view map used by findCachedView, created on the first lookup.
     */
    private HashMap viewCache;
    private ChangePasswordBinding binding;
    /**
     * Filled by inject(this) at the start of onCreate and read right after it. It is null before
     * that call.
     */
    public ViewModelFactory viewModelFactory;

    /**
     * Reached only from the completion Action, which runs on the main thread. The toast is queued
     * first, then back() leaves the screen.
     */
    private final void resetSuccess() {
        AndroidExtensionsKt.showToast(this, R.string.message_password_changed, Toast.LENGTH_SHORT);
        back();
    }

    @Override // com.selvalor.readonly.libs.BaseActivity
    protected Pair<Integer, Integer> getTransitionAnimations() {
        return Transitions.instance.defaultTransition();
    }

    /**
     * Looks each id up once and reuses the view afterwards. For example, save is found by
     * findViewById on the first call and comes from the map on the second. A null result is stored
     * too, but a stored null reads as a miss, so that id is looked up again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    @SuppressLint({"CheckResult"})
    protected void onCreate(Bundle bundle) {
        // Must come first, because it fills viewModelFactory, which the next lines check and use.
        AndroidExtensionsKt.getAppComponent(this).inject(this);
        ViewModelFactory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        // ViewModelProvider keeps one presenter per ViewModelStore, so a configuration change
        // hands back the same presenter with its state.
        ChangePasswordPresenter viewModel = new ViewModelProvider(getViewModelStore(), factory).get(ChangePasswordPresenter.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(viewMo…ctory).get(T::class.java)");
        setViewModel(viewModel);
        // The view model is set before super.onCreate, so BaseActivity.onCreate already finds it
        // in place.
        super.onCreate(bundle);
        ChangePasswordBinding changePasswordBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        changePasswordBinding.setViewModel(getViewModel());
        Intrinsics.checkExpressionValueIsNotNull(changePasswordBinding, "DataBindingUtil.setConte…y.viewModel\n            }");
        this.binding = changePasswordBinding;
        // Each edit, including the initial text RxTextView emits on subscribe, reaches
        // onCurrentPasswordChanged as a String. FunctionReferenceConsumer lets the function
        // reference act as an Rx Consumer.
        RxTextView.textChanges((TextInputEditText) findCachedView(ResourceIds.current_password)).map(CurrentPasswordTextMapper.INSTANCE).compose(bindToLifecycle()).subscribe(new FunctionReferenceConsumer(new CurrentPasswordBinder(getViewModel())));
        RxTextView.textChanges((TextInputEditText) findCachedView(ResourceIds.new_password)).map(NewPasswordTextMapper.INSTANCE).compose(bindToLifecycle()).subscribe(new FunctionReferenceConsumer(new NewPasswordBinder(getViewModel())));
        // Any editor action on the new password field submits, but only while the save button is
        // enabled. This keeps the keyboard from getting round the presenter's submit-enabled
        // state.
        RxTextView.editorActions((TextInputEditText) findCachedView(ResourceIds.new_password)).filter(new Predicate<Integer>() {

            @Override // io.reactivex.functions.Predicate
            public final boolean test(Integer num) {
                Intrinsics.checkParameterIsNotNull(num, "it");
                MaterialButton materialButton = (MaterialButton) ChangePasswordActivity.this.findCachedView(ResourceIds.save);
                Intrinsics.checkExpressionValueIsNotNull(materialButton, "save");
                return materialButton.isEnabled();
            }
        }).compose(bindToLifecycle()).subscribe(new Consumer<Integer>() {

            @Override // io.reactivex.functions.Consumer
            public final void accept(Integer num) {
                ChangePasswordActivity.viewModelOf(ChangePasswordActivity.this).requestSubmit();
            }
        });
        // The save button's enabled state follows the presenter's submit-enabled stream
        // through the binding.
        Flowable saveEnabled = getViewModel().getSubmitEnabledSubject().compose(bindToLifecycle());
        ChangePasswordBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        saveEnabled.subscribe(new FunctionReferenceConsumer(new SaveEnabledBinder(currentBinding)));
        // Closes the keyboard as soon as the presenter reports that a submit has started.
        getViewModel().getSubmitStartedSubject().compose(bindToLifecycle()).subscribe(new Consumer<Unit>() {

            @Override // io.reactivex.functions.Consumer
            public final void accept(Unit unit) {
                AndroidExtensionsKt.hideSoftKeyboard(ChangePasswordActivity.this);
            }
        });
        // Subscribed with an Action, so it signals completion with no value. It is observed on the
        // main thread because resetSuccess shows a toast and navigates. Its Disposable goes to
        // addDisposable, not bindToLifecycle.
        Disposable disposable = getViewModel().getCompletionSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {

            @Override // io.reactivex.functions.Action
            public final void run() {
                ChangePasswordActivity.onPasswordChangeComplete(ChangePasswordActivity.this);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "viewModel.changeSuccess(…scribe { resetSuccess() }");
        addDisposable(disposable);
        // Each presenter error message becomes a short toast on the main thread. A null message
        // throws at the check.
        getViewModel().getEditPasswordErrorMessage().compose(Transformers.observeOnMain()).compose(bindToLifecycle()).subscribe(new Consumer<String>() {

            @Override // io.reactivex.functions.Consumer
            public final void accept(String str) {
                Intrinsics.checkExpressionValueIsNotNull(str, "it");
                AndroidExtensionsKt.showToast(ChangePasswordActivity.this, str, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Static accessor the editor-action Consumer uses to reach the presenter.
     */
    public static final ChangePasswordPresenter viewModelOf(ChangePasswordActivity changePasswordActivity) {
        return changePasswordActivity.getViewModel();
    }

    /**
     * Static route the completion Action uses to reach the private resetSuccess.
     */
    public static final void onPasswordChangeComplete(ChangePasswordActivity changePasswordActivity) {
        changePasswordActivity.resetSuccess();
    }
}
