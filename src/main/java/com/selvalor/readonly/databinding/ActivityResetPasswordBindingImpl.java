/*
 * Binds the reset-password layout: it enables the submit button from the email-valid flag and
 * sends submit clicks to the presenter. Each setter stores its variable, ORs in a bit (0x1
 * emailValid, 0x2 presenter) and requests a rebind. invalidateAll sets 0x4, a full refresh.
 * executeBindings takes and clears the bits under the lock and updates only the views whose mask
 * overlaps them.
 */
package com.selvalor.readonly.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.BR;
import com.selvalor.readonly.R;

public class ActivityResetPasswordBindingImpl extends ActivityResetPasswordBinding implements com.selvalor.readonly.listeners.ClickForwarder.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only id-only views are listed here, in slots 2 to 4. Slot 0 (root) and slot 1 (submit
        // button) are read from the array in the constructor, which then clears their tags.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ic_email, 3);
        sViewsWithIds.put(R.id.email, 4);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    // listeners
    @NonNull
    private final View.OnClickListener submitClick;
    /**
     * Starts at -1 so every bit counts as pending until the constructor's invalidateAll narrows it
     * to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityResetPasswordBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.textfield.TextInputEditText) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (com.google.android.material.button.MaterialButton) bindings[1], (androidx.appcompat.widget.Toolbar) bindings[2]);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        submitClick = new com.selvalor.readonly.listeners.ClickForwarder(this, 1);
        // Must come after submitClick is assigned, because the first pass it schedules (bit 0x4)
        // attaches that listener to the button.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits in one locked step means a setter that runs during this
        // pass sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // emailValid
        java.lang.Boolean emailValid = mEmailValid;
        // unboxed emailValid
        boolean emailValidValue = false;

        // Mask 0x5 is emailValid (0x1) or full refresh (0x4). safeUnbox turns a null Boolean into
        // false, so the button stays disabled until true is set. Example: only setEmailValid(true)
        // has run, so the flags are 0x1; 0x1 & 0x5 is non-zero, so the button is enabled.
        if ((dirtyFlags & 0x5L) != 0) {

                emailValidValue = ViewDataBinding.safeUnbox(emailValid);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.submitButton.setEnabled(emailValidValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // event submitClick
            this.submitButton.setOnClickListener(submitClick);
        }
    }
    @Override
    public void setEmailValid(@Nullable Boolean EmailValid) {
        this.mEmailValid = EmailValid;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.emailValid);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.selvalor.readonly.presenters.ResetPasswordPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        com.selvalor.readonly.presenters.ResetPasswordPresenter viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNotNull = false;


        // mViewModel is read once into a local, so a concurrent setViewModel cannot null it
        // between the check and the call. A click with no presenter set does nothing. sourceId is
        // not checked because submitClick (id 1) is the only forwarder.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {



            viewModel.requestReset();
        }
    }
}
