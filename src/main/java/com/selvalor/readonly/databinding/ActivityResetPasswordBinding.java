/*
 * Declares the base binding for the reset-password screen. It exposes the submit button as a
 * public field and holds two bound variables, an email-valid flag and the ResetPasswordPresenter.
 * Subclasses fill these variables through the abstract setters.
 */
package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityResetPasswordBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    @Nullable
    protected Boolean mEmailValid;
    @Nullable
    protected com.selvalor.readonly.presenters.ResetPasswordPresenter mViewModel;

    /**
     * Five views come in, but only submitButton is stored. localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ActivityResetPasswordBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable com.google.android.material.textfield.TextInputEditText email
        , @Nullable androidx.appcompat.widget.AppCompatImageView icEmail
        , @NonNull com.google.android.material.button.MaterialButton submitButton
        , @NonNull androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
    }

    public abstract void setEmailValid(@Nullable Boolean EmailValid);

    public abstract void setViewModel(@Nullable com.selvalor.readonly.presenters.ResetPasswordPresenter ViewModel);
}
