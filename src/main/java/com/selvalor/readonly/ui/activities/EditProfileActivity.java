/*
 * Screen for editing the user's name through an EditProfilePresenter. Tapping the name field makes
 * it editable, and its cursor shows only while it has focus. Its trimmed text goes to submitName
 * only when an editor action fires, and the keyboard is hidden at that moment. The presenter's
 * user stream is pushed into the data binding, and when its save stream completes the screen goes
 * back. Wiring happens once in onCreate after injection supplies the view model factory.
 */
package com.selvalor.readonly.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.selvalor.readonly.R;
import com.selvalor.readonly.ResourceIds;
import com.selvalor.readonly.databinding.UserProfileBinding;
import com.selvalor.readonly.libs.AndroidExtensionsKt;
import com.selvalor.readonly.libs.BaseActivity;
import com.selvalor.readonly.libs.Transitions;
import com.selvalor.readonly.libs.ViewModelFactory;
import com.selvalor.readonly.libs.rx.transformers.Transformers;
import com.selvalor.readonly.presenters.EditProfilePresenter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.HashMap;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class EditProfileActivity extends BaseActivity<EditProfilePresenter> {
    /**
     * Id-to-view map used by findCachedView, created on the first lookup.
     */
    private HashMap viewCache;
    /**
     * Assigned from the layout in onCreate. UserBinder writes each user into it.
     */
    private UserProfileBinding binding;
    public ViewModelFactory viewModelFactory;

    @Override // com.selvalor.readonly.libs.BaseActivity
    protected Pair<Integer, Integer> getTransitionAnimations() {
        return Transitions.instance.defaultTransition();
    }

    /**
     * Per-id view cache. A stored null reads as a miss, so that id is looked up again on the next
     * call.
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
        // Must run first, because it fills viewModelFactory, which the next lines read.
        AndroidExtensionsKt.getAppComponent(this).inject(this);
        ViewModelFactory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        // One presenter per ViewModelStore, so it survives configuration changes.
        EditProfilePresenter viewModel = new ViewModelProvider(getViewModelStore(), factory).get(EditProfilePresenter.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(viewMo…ctory).get(T::class.java)");
        // Set before super.onCreate, so BaseActivity.onCreate already finds it.
        setViewModel(viewModel);
        super.onCreate(bundle);
        UserProfileBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        Intrinsics.checkExpressionValueIsNotNull(contentBinding, "DataBindingUtil.setConte…ut.activity_edit_profile)");
        this.binding = contentBinding;
        setSupportActionBar((Toolbar) findCachedView(ResourceIds.toolbar));
        enableHomeUp();
        // A tap turns on focusability, moves focus to the field and opens the keyboard. Both
        // lookups of the name field return the same cached view.
        RxView.clicks((AppCompatEditText) findCachedView(ResourceIds.name)).compose(bindToLifecycle()).subscribe(new Consumer<Object>() {

            @Override // io.reactivex.functions.Consumer
            public final void accept(Object obj) {
                EditText editText = (AppCompatEditText) EditProfileActivity.this.findCachedView(ResourceIds.name);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                EditProfileActivity activity = EditProfileActivity.this;
                AppCompatEditText appCompatEditText = (AppCompatEditText) activity.findCachedView(ResourceIds.name);
                Intrinsics.checkExpressionValueIsNotNull(appCompatEditText, "name");
                AndroidExtensionsKt.showSoftKeyboard(activity, appCompatEditText);
            }
        });
        // RxView emits the current focus state on subscribe, so the cursor matches the focus from
        // the start.
        RxView.focusChanges((AppCompatEditText) findCachedView(ResourceIds.name)).compose(bindToLifecycle()).subscribe(new Consumer<Boolean>() {

            @Override // io.reactivex.functions.Consumer
            public final void accept(Boolean bool) {
                EditText editText = (AppCompatEditText) EditProfileActivity.this.findCachedView(ResourceIds.name);
                Intrinsics.checkExpressionValueIsNotNull(editText, "name");
                Intrinsics.checkExpressionValueIsNotNull(bool, "it");
                editText.setCursorVisible(bool.booleanValue());
            }
        });
        // Both streams become Flowables with BUFFER so Transformers.takeWhen can combine them.
        // Under backpressure the events are buffered, not dropped.
        Flowable textChanges = RxTextView.textChanges((AppCompatEditText) findCachedView(ResourceIds.name)).toFlowable(BackpressureStrategy.BUFFER);
        Flowable<Integer> editorActions = RxTextView.editorActions((AppCompatEditText) findCachedView(ResourceIds.name)).toFlowable(BackpressureStrategy.BUFFER);
        Intrinsics.checkExpressionValueIsNotNull(editorActions, "RxTextView.editorActions…kpressureStrategy.BUFFER)");
        // Text reaches the presenter only through takeWhen on editor actions. Unlike the board
        // screen, no action id is filtered here, so any editor action counts. The text is trimmed
        // and the keyboard hidden just before submitName.
        Flowable nameChanges = textChanges.compose(Transformers.takeWhen(editorActions)).map(UsernameTrimmer.INSTANCE).doOnNext(new Consumer<String>() {

            @Override // io.reactivex.functions.Consumer
            public final void accept(String str) {
                AndroidExtensionsKt.hideSoftKeyboard(EditProfileActivity.this);
            }
        });
        nameChanges.subscribe(new FunctionReferenceConsumer(new UsernameBinder(getViewModel())));
        // Each user from the presenter is written into the binding on the main thread through
        // UserBinder.
        Flowable userChanges = getViewModel().getUserSubject().compose(Transformers.observeOnMain()).compose(bindToLifecycle());
        UserProfileBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        userChanges.subscribe(new FunctionReferenceConsumer(new UserBinder(currentBinding)));
        // Subscribed with an Action, so the stream carries no value, only completion, after which
        // the screen goes back. It is observed on the main thread for the navigation, and its
        // Disposable goes to addDisposable.
        Disposable disposable = getViewModel().getSaveSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {

            @Override // io.reactivex.functions.Action
            public final void run() {
                EditProfileActivity.this.back();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "viewModel.back()\n       …    .subscribe { back() }");
        addDisposable(disposable);
    }
}
