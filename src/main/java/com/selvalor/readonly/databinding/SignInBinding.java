package com.selvalor.readonly.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.BR;
import com.selvalor.readonly.R;
import com.selvalor.readonly.listeners.ClickForwarder;
import com.selvalor.readonly.presenters.SignInPresenter;

public class SignInBinding extends SignInBaseBinding implements ClickForwarder.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with this id lands in slot 3 of the bindings array, which the constructor
        // passes to the superclass as the sign-in buttons view.
        sViewsWithIds.put(R.id.sign_in_buttons, 3);
    }

    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, so the state counts as pending until invalidateAll() replaces it
     * with 0x2.
     */
    private long mDirtyFlags = -1L;

    public SignInBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 and 2 are the two buttons, 3 is the view mapped in
        // the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SignInBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[2]
                , (View) bindings[3]
                , (AppCompatButton) bindings[1]
        );
        this.emailSignInButton.setTag(null);
        this.signUpButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Listeners are created after the views are wired, and invalidateAll() runs last so the
        // first pass sees the 0x2 bit and attaches them.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickForwarder(this, 2);
        mCallback1 = new ClickForwarder(this, 1);
        invalidateAll();
    }

    /**
     * Only marks bit 0x1 dirty; executeBindings() never checks that bit, so changing the presenter
     * never re-attaches listeners.
     */
    @Override
    public void setViewModel(SignInPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Ids 1 and 2 match the ClickForwarders built in the constructor: 1 is the sign-up button, 2
     * is the email sign-in button.
     */
    @Override
    public final void onViewClick(int viewId, android.view.View callbackArg_0) {
        switch (viewId) {
            case 1:
                // localize variables for thread safety
                // viewModel
                SignInPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.emitSignUp();
                }
                break;
            case 2:
                // localize variables for thread safety
                // viewModel
                SignInPresenter viewModel1 = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel1.emitEmailSignIn();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll(), so listeners are attached on the first pass and
        // after each full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.emailSignInButton.setOnClickListener(mCallback2);
            this.signUpButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
