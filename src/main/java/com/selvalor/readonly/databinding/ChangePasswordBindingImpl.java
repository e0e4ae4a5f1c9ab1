/*
 * Binds the change-password screen's submit button: canChangePassword enables or disables it, and
 * clicks go to the presenter. A ClickForwarder built with source id 1 is attached as the click
 * listener on a full refresh. It calls onViewClick, which reads the presenter field at click time
 * and calls requestSubmit when the field is non-null. The setters set dirty bits 0x1 and 0x2 and
 * request a rebind, and invalidateAll sets 0x4.
 */
package com.selvalor.readonly.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.BR;
import com.selvalor.readonly.R;

public class ChangePasswordBindingImpl extends ChangePasswordBinding implements com.selvalor.readonly.listeners.ClickForwarder.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Toolbar, the two input layouts and the two password fields take slots 2 to 6 by id; slot
        // 1, the submit button, is found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.password_input_layout, 3);
        sViewsWithIds.put(R.id.current_password, 4);
        sViewsWithIds.put(R.id.new_password_input_layout, 5);
        sViewsWithIds.put(R.id.new_password, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A single listener instance is created once in the constructor and reused on every refresh.
     */
    private final android.view.View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;
    public ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.selvalor.readonly.listeners.ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh, and it is the only bit that attaches the click
                // listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCanChangePassword(java.lang.Boolean CanChangePassword) {
        // The field is written before the flag, so the next executeBindings reads the new value.
        this.canChangePassword = CanChangePassword;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.canChangePassword);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.selvalor.readonly.presenters.ChangePasswordPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // executeBindings writes no view from the presenter; clicks read the field directly,
            // so a new presenter takes effect on the next click without any rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        // viewModel
        com.selvalor.readonly.presenters.ChangePasswordPresenter viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // If no presenter is set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.requestSubmit();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxCanChangePassword = false;
        // canChangePassword
        java.lang.Boolean canChangePassword = this.canChangePassword;

        // Mask 0x5 covers a canChangePassword change and a full refresh. A null value unboxes to
        // false, so the button is disabled until a true value is set.
        if ((dirtyFlags & 0x5L) != 0) {


            androidxDatabindingViewDataBindingSafeUnboxCanChangePassword = ViewDataBinding.safeUnbox(canChangePassword);
        }


        if ((dirtyFlags & 0x5L) != 0) {


            this.submitButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxCanChangePassword);
        }
        // Only a full refresh attaches the listener; setting a new presenter does not need it
        // again, because the listener looks up the presenter at click time.
        if ((dirtyFlags & 0x4L) != 0) {


            this.submitButton.setOnClickListener(mCallback);
        }
    }
}
