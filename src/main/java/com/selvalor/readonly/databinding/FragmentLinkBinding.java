/*
 * Binds the link list's layout and forwards its one variable, the link type, into the included
 * empty-state binding. Setting the type marks bit 0x1. executeBindings then pushes the value into
 * the child and runs the child at once. Pending checks and invalidation both reach the child as
 * well, so parent and child stay in step.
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

/**
 * Binding for fragment_link: the link list and the included empty state, which gets the list's
 * link type passed on.
 */
public class FragmentLinkBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in all. The include "content_empty_link" sits inside root slot 0 and goes
        // into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 is the parent view that holds the include, and the name is the include's tag. 2
        // is the include's slot in the bindings array, and the layout id lets mapBindings build
        // the child binding.
        sIncludes.setIncludes(0, new String[] {"content_empty_link"}, new int[] {2}, new int[] {R.layout.content_empty_link});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    // views
    @NonNull
    public final com.selvalor.readonly.ui.widgets.EmptyRecyclerView recyclerView;
    @NonNull
    public final com.selvalor.readonly.databinding.ContentEmptyLinkBinding emptyView;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    // variables
    @Nullable
    protected String mType;
    private long mDirtyFlags = -1L;

    public FragmentLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the recycler view found by id, and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLinkBinding(DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (com.selvalor.readonly.ui.widgets.EmptyRecyclerView) bindings[1];
        this.emptyView = (com.selvalor.readonly.databinding.ContentEmptyLinkBinding) bindings[2];
        // Makes this binding the child's container, so the child's rebind requests go through this
        // binding instead of running on their own.
        setContainedBinding(this.emptyView);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is "all" and 0x1 is type.
            mDirtyFlags = 0x2L;
        }
        // Resets the child's flags too, so the next pass rebinds both bindings.
        emptyView.invalidateAll();
        requestRebind();
    }
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.type == variableId) {
            // The cast throws a ClassCastException if the value is not a String.
            setType((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setType(@Nullable String Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under BR.type so that observers of this binding's properties hear
        // of it.
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    @Nullable
    public String getType() {
        return mType;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // type
        String type = mType;

        // Example: after construction the flags are 0x2, and setType("x") makes them 0x3. Since
        // 0x3 & 0x3 is nonzero, "x" reaches the child, which sets its own bit and is run just
        // below. A null type is passed down as well, and the child then leaves its view alone.
        if ((dirtyFlags & 0x3L) != 0) {
            this.emptyView.setType(type);
        }
        // Runs the child's pending bindings at once, so it never lags behind the parent.
        executeBindingsOn(emptyView);
    }
}
