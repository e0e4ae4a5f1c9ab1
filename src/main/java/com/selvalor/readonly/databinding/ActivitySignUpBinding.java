package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.presenters.SignUpPresenter;

/**
 * What SignUpActivity holds activity_sign_up's binding as; the layout's binding, ProfileFormBinding,
 * comes to it through ProfileBaseBinding.
 */
public abstract class ActivitySignUpBinding extends ViewDataBinding {

    protected ActivitySignUpBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Each layout's binding decides what the presenter drives; this base keeps no field for it.
     */
    public abstract void setModel(SignUpPresenter model);
}
