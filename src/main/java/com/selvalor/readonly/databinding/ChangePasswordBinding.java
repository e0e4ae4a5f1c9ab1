/*
 * Abstract binding base for the change-password screen. A concrete subclass passes its views up
 * through this constructor and sets the two variables through the abstract setters.
 */
package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.presenters.ChangePasswordPresenter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the change-password screen. Only submitButton is kept as a field; the password fields,
 * their layouts and the toolbar are taken in but not stored.
 */
public abstract class ChangePasswordBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton submitButton;
    @Nullable
    protected Boolean canChangePassword;
    @Nullable
    protected ChangePasswordPresenter viewModel;

    protected ChangePasswordBinding(Object bindingComponent, View root, int localFieldCount
            , TextInputEditText currentPassword
            , TextInputEditText newPassword
            , TextInputLayout newPasswordInputLayout
            , TextInputLayout passwordInputLayout
            , MaterialButton submitButton
            , Toolbar toolbar
    ) {
        // localFieldCount, the number of observable fields the subclass watches, is passed
        // straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
    }

    /**
     * The value is a boxed Boolean, so null is a legal third state besides true and false.
     */
    public abstract void setCanChangePassword(@Nullable Boolean canChangePassword);

    public abstract void setViewModel(@Nullable ChangePasswordPresenter viewModel);
}
