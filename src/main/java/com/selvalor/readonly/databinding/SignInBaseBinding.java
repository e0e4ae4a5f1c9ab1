/*
 * Declares the base binding for the sign-in buttons. It exposes the sign-up and email sign-in
 * buttons as public fields and holds a SignInPresenter variable that subclasses set through
 * setViewModel.
 */
package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This is the sign-in buttons layout. signInButtons is taken in but not kept as a field.
 */
public abstract class SignInBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton signUpButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton emailSignInButton;
    /**
     * This variable is named viewModel, not mViewModel, so subclasses refer to it by that name.
     */
    @Nullable
    protected com.selvalor.readonly.presenters.SignInPresenter viewModel;

    protected SignInBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.appcompat.widget.AppCompatButton signUpButton
        , @Nullable View signInButtons
        , @NonNull androidx.appcompat.widget.AppCompatButton emailSignInButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.signUpButton = signUpButton;
        this.emailSignInButton = emailSignInButton;
    }

    public abstract void setViewModel(@Nullable com.selvalor.readonly.presenters.SignInPresenter ViewModel);
}
