package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.presenters.SignUpPresenter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Base for the profile form; of the views passed in, only the sign-in view and sign-up button are
 * kept as fields.
 */
public abstract class ProfileBaseBinding extends ActivitySignUpBinding {

    public final AppCompatTextView signInView;
    public final MaterialButton signUpButton;
    // variable values
    protected SignUpPresenter model;     // model

    /**
     * The email, name, password and toolbar views are accepted but not stored, so the subclass can
     * reach them only through the view tree.
     */
    protected ProfileBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextInputEditText email
            , TextInputEditText name
            , TextInputEditText password
            , AppCompatTextView signIn
            , MaterialButton signUp
            , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.signInView = signIn;
        this.signUpButton = signUp;
    }

    public abstract void setModel(SignUpPresenter model);

}
