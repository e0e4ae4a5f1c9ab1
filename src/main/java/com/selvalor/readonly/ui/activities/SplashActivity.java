/*
 * Entry screen that only routes the user. It gets a SplashPresenter from the injected factory.
 * Depending on which presenter stream emits, it opens HomeActivity or SignInActivity and then
 * finishes itself. onCreate runs in a fixed order: inject, check the factory, fetch and set the
 * view model, call super.onCreate, then subscribe.
 */
package com.selvalor.readonly.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.AndroidExtensionsKt;
import com.selvalor.readonly.libs.BaseActivity;
import com.selvalor.readonly.libs.ViewModelFactory;
import com.selvalor.readonly.libs.rx.transformers.Transformers;
import com.selvalor.readonly.presenters.SplashPresenter;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends BaseActivity<SplashPresenter>
{
    /**
     * Must be set by injection before onCreate reaches its null check, or that check throws.
     */
    public ViewModelFactory viewModelFactory;

    /**
     * finish removes the splash from the back stack, so pressing Back on home does not return
     * here.
     */
    private final void navigateToHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private final void navigateToSignIn() {
        startActivity(new Intent(this, SignInActivity.class));
        finish();
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        AndroidExtensionsKt.getAppComponent(this).inject(this);
        if (viewModelFactory == null) Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        // Reuses a SplashPresenter already held in this activity's store, and builds one through
        // the factory only when none is stored.
        SplashPresenter viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(SplashPresenter.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(viewMo\u2026ctory).get(T::class.java)");
        setViewModel(viewModel);
        super.onCreate(savedInstanceState);
        getViewModel().getUserLoaded().compose(Transformers.observeOnMain()).compose(bindToLifecycle()).subscribe(new Consumer<Unit>() {
                @Override
                public final void accept(Unit unit) {
                    navigateToHome();
                }
            });
        // The logged-out event leads to sign-in, not home.
        getViewModel().getUserLoggedOut().compose(Transformers.observeOnMain()).compose(bindToLifecycle()).subscribe(new Consumer<Unit>() {
                @Override
                public final void accept(Unit unit) {
                    navigateToSignIn();
                }
            });
    }

}
