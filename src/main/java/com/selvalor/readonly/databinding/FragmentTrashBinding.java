/*
 * Exposes the trash screen's nine id-bearing views as public fields, found once when the binding
 * is built. There are no variables and no observed fields, so the binding's only state is a single
 * dirty flag. invalidateAll sets that flag to 0x1 and executeBindings clears it without touching
 * any view. This class sets no text, visibility or listeners on these views.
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
 * Binding for fragment_trash: the selection toolbar (close, count, restore, delete), the
 * auto-deletion notice with the empty-trash button, the list and a progress bar. There are no
 * variables.
 */
public class FragmentTrashBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids map to slots 1 to 9 in order from toolbar to progress. Each cast in the
        // constructor must read the same slot, or it throws a ClassCastException or binds the
        // wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_selected, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.count, 3);
        sViewsWithIds.put(R.id.restore, 4);
        sViewsWithIds.put(R.id.delete, 5);
        sViewsWithIds.put(R.id.message_trash_auto_deleted, 6);
        sViewsWithIds.put(R.id.remove, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.progress, 9);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbarSelected;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton close;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView count;
    @NonNull
    public final com.google.android.material.button.MaterialButton restore;
    @NonNull
    public final com.google.android.material.button.MaterialButton delete;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messageTrashAutoDeleted;
    @NonNull
    public final com.google.android.material.button.MaterialButton remove;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * -1L sets every bit, and the constructor's invalidateAll soon narrows it to 0x1. Either way
     * the binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentTrashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTrashBinding(DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Slot 0 is the root; slots 1 to 9 are only mapped by id.
        super(bindingComponent, root, 0);
        this.toolbarSelected = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.close = (androidx.appcompat.widget.AppCompatImageButton) bindings[2];
        this.count = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.restore = (com.google.android.material.button.MaterialButton) bindings[4];
        this.delete = (com.google.android.material.button.MaterialButton) bindings[5];
        this.messageTrashAutoDeleted = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.remove = (com.google.android.material.button.MaterialButton) bindings[7];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.progress = (android.widget.ProgressBar) bindings[9];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves the root carrying this
        // binding, so the binding can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the writers take, so a long value is never seen
        // half-written.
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
        // Asks for a rebind pass; repeated requests before it runs are merged into one
        // executeBindings.
        requestRebind();
    }
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout.
        return false;
    }
    /**
     * Zero local fields were registered with the super constructor, so there is nothing to
     * observe.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
