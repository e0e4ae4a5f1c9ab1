package com.selvalor.readonly.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.BR;
import com.selvalor.readonly.R;
import com.selvalor.readonly.listeners.ClickForwarder;
import com.selvalor.readonly.presenters.SignUpPresenter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public class ProfileFormBinding extends ProfileBaseBinding implements ClickForwarder.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 7 belong to views that have an id but no binding logic; slots 0 to 3 are the
        // layouts, sign-up button and sign-in view.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.email, 5);
        sViewsWithIds.put(R.id.password, 6);
        sViewsWithIds.put(R.id.name, 7);
    }

    // views
    private final CoordinatorLayout mboundView0;
    private final LinearLayout mboundView1;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    /**
     * Bit 0x1 is model, bit 0x2 is the listener setup done by invalidateAll(). Starts with all bits
     * set.
     */
    private long mDirtyFlags = -1L;

    public ProfileFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ProfileFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is email 5, name 7, password 6; it follows the static id map, not the order of
        // the slot numbers.
        super(bindingComponent, root, 0
                , (TextInputEditText) bindings[5]
                , (TextInputEditText) bindings[7]
                , (TextInputEditText) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (MaterialButton) bindings[2]
                , (Toolbar) bindings[4]
        );
        this.signInView.setTag(null);
        this.signUpButton.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickForwarder(this, 2);
        mCallback1 = new ClickForwarder(this, 1);
        invalidateAll();
    }

    /**
     * Setting the model marks 0x1, which executeBindings() never reads, so clicks use whichever
     * model is current at click time.
     */
    @Override
    public void setModel(SignUpPresenter model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Id 1 is the sign-up button and id 2 is the sign-in view; a null model drops the click.
     */
    @Override
    public final void onViewClick(int viewId, android.view.View callbackArg_0) {
        switch (viewId) {
            case 1:
                // localize variables for thread safety
                // model
                SignUpPresenter model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.requestSignUp();
                }
                break;
            case 2:
                // localize variables for thread safety
                // model
                SignUpPresenter model1 = this.model;
                // model != null
                boolean modelJavaLangObjectNull1 = false;


                modelJavaLangObjectNull1 = (model1) != (null);
                if (modelJavaLangObjectNull1) {


                    model1.emitSignInWithEmail();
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
        // The listeners are attached only on the first pass or after invalidateAll(), never when
        // only the model changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.signInView.setOnClickListener(mCallback2);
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
