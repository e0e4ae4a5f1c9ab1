/*
 * Looks up the add-link layout's four id-bearing views once, at construction, and exposes them as
 * public fields. Its only state is a dirty flag, and because there are no variables a rebind just
 * clears that flag.
 */
package com.selvalor.readonly.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.R;

/**
 * Binding for activity_add_link. The layout has only views with ids and no variables, so there is
 * nothing to bind; the views are kept as fields for the screen.
 */
public class ActivityAddLinkBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot in the array that mapBindings fills, and the constructor's
        // casts read those same slots, so the two must agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.message_link_saved, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.url, 4);
    }
    // views
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messageLinkSaved;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView message;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView url;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAddLinkBinding(DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Slot 0 is the root; slots 1 to 4 are only mapped by id.
        super(bindingComponent, root, 0);
        this.progress = (android.widget.ProgressBar) bindings[1];
        this.messageLinkSaved = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.message = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.url = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first pass, and hasPendingBindings reports true until that pass runs.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Every read and write of mDirtyFlags takes this lock, so a 64-bit flag value is never
        // seen half-written.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * Returning false tells the caller that the id names no variable here, whatever the id is.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout.
        return false;
    }
    /**
     * The super constructor was given zero local fields, so nothing is observed and no field
     * change can call for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // There is nothing to apply, so a pass only resets the flags to clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
