/*
 * Holds the views and variables shared by the email sign-in form: the email and password fields,
 * the submit, sign-up and forgot-password controls, and the text and presenter variables.
 * Subclasses implement setText and setModel. In PasswordFormBinding, each of these stores its
 * value and schedules a rebind.
 */
package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.presenters.SignInWithEmailPresenter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBaseBinding extends ViewDataBinding {

    public final TextInputEditText emailInput;
    public final AppCompatButton signUpButton;
    public final TextInputEditText passwordInput;
    public final MaterialButton submitButton;
    public final AppCompatTextView forgotPasswordView;
    // variable values
    protected String text;
    protected SignInWithEmailPresenter model;     // model

    protected FormBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextInputEditText emailInput
            , AppCompatButton signUpButton
            , TextInputEditText passwordInput
            , MaterialButton submitButton
            , AppCompatTextView forgotPasswordView
            , TextInputLayout textInputPassword
            , Toolbar toolbar
    ) {
        // localFieldCount goes to ViewDataBinding; PasswordFormBinding passes 0. textInputPassword
        // and toolbar are accepted but not kept as fields.
        super(bindingComponent, root, localFieldCount);
        this.emailInput = emailInput;
        this.signUpButton = signUpButton;
        this.passwordInput = passwordInput;
        this.submitButton = submitButton;
        this.forgotPasswordView = forgotPasswordView;
    }

    public abstract void setText(String text);

    public abstract void setModel(SignInWithEmailPresenter model);

}
