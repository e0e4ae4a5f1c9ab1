/*
 * Binds the email and password form. setText and setModel store a value, mark a dirty bit and
 * request a rebind, and executeBindings later applies only what the bits call for. The text fills
 * the email field and moves focus to the password field when it is non-empty. Clicks reach
 * onViewClick through three ClickForwarder instances, which read the model when the click happens,
 * so a model set later is still used. Each read and reset of mDirtyFlags happens inside
 * synchronized blocks on this.
 */
package com.selvalor.readonly.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.BR;
import com.selvalor.readonly.R;
import com.selvalor.readonly.listeners.ClickForwarder;
import com.selvalor.readonly.libs.view.ViewBindingsKt;
import com.selvalor.readonly.presenters.SignInWithEmailPresenter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PasswordFormBinding extends FormBaseBinding implements ClickForwarder.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to slots in the bindings array: the
     * toolbar goes to 7 and the password layout to 8, the slots the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.text_input_password, 8);
    }

    // views
    private final CoordinatorLayout mboundView0;
    private final LinearLayout mboundView1;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Bits: 0x1 text, 0x2 model, 0x4 listeners set up by invalidateAll(). Starts with all bits set,
     * so everything is pending until invalidateAll() replaces it.
     */
    private long mDirtyFlags = -1L;

    public PasswordFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the bindings array: slots 0 to 6 for the tagged views, plus 7 and 8
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PasswordFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextInputEditText) bindings[2]
                , (AppCompatButton) bindings[5]
                , (TextInputEditText) bindings[3]
                , (MaterialButton) bindings[4]
                , (AppCompatTextView) bindings[6]
                , (TextInputLayout) bindings[8]
                , (Toolbar) bindings[7]
        );
        // The tags are cleared once mapBindings has used them to find these views.
        this.emailInput.setTag(null);
        this.signUpButton.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.passwordInput.setTag(null);
        this.submitButton.setTag(null);
        this.forgotPasswordView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickForwarder(this, 1);
        mCallback2 = new ClickForwarder(this, 2);
        mCallback3 = new ClickForwarder(this, 3);
        // Runs after the callbacks exist, because the pass it schedules sets bit 0x4, and that bit
        // attaches them.
        invalidateAll();
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            // Bit 0x1 is part of the 0x5 mask that executeBindings tests, so this change reaches
            // the email field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public void setModel(SignInWithEmailPresenter model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // The notification uses BR.viewModel. Bit 0x2 is never read in executeBindings; clicks
        // read this.model directly instead.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Id 1 is the submit button, 2 the sign-up button, 3 the forgot-password view, matching what
     * executeBindings() attaches.
     */
    @Override
    public final void onViewClick(int viewId, android.view.View callbackArg_0) {
        // Any other id falls through and does nothing.
        switch (viewId) {
            case 1:
                // localize variables for thread safety
                // model
                SignInWithEmailPresenter model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.submitEmailPassword();
                }
                break;
            case 2:
                // localize variables for thread safety
                // model
                SignInWithEmailPresenter model1 = this.model;
                // model != null
                boolean modelJavaLangObjectNull1 = false;
                // model != null
                modelJavaLangObjectNull1 = (model1) != (null);
                if (modelJavaLangObjectNull1) {


                    model1.requestSignUp();
                }
                break;
            case 3:
                // localize variables for thread safety
                // model
                SignInWithEmailPresenter model2 = this.model;
                // model != null
                boolean modelJavaLangObjectNull2 = false;
                // model != null
                modelJavaLangObjectNull2 = (model2) != (null);
                if (modelJavaLangObjectNull2) {


                    model2.requestResetPassword();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset in one locked step, so a setter that runs during this
            // pass marks a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // text
        String text = this.text;
        // !TextUtils.isEmpty(text)
        boolean textNotEmpty = false;
        // Mask 0x5 covers the text bit 0x1 and the setup bit 0x4. For example, after setText("x")
        // the flags are 0x1, and 0x1 & 0x5 is 1, so the field updates. The first pass has 0x4 set
        // and also applies the text, even while it is still null.
        if ((dirtyFlags & 0x5L) != 0) {
            textNotEmpty = !TextUtils.isEmpty(text);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, text);
            // textNotEmpty is false for both null and empty text.
            ViewBindingsKt.requestFocusIf(this.passwordInput, textNotEmpty);
        }
        // Only invalidateAll() sets 0x4; setText and setModel never re-attach listeners.
        if ((dirtyFlags & 0x4L) != 0) {

            this.signUpButton.setOnClickListener(mCallback2);
            this.submitButton.setOnClickListener(mCallback1);
            this.forgotPasswordView.setOnClickListener(mCallback3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again whenever a setter or
        // invalidateAll marks a bit.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing into them, so bits 0x1 and 0x2 set earlier are
            // dropped. The text is still applied, because 0x4 is inside the 0x5 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
