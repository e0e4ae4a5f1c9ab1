package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.BR;

/**
 * Binding for content_empty_link, the empty state of a link list. Its single view is the root
 * TextView, whose icon and message follow the link type through setEmptyLinkType.
 */
public class ContentEmptyLinkBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no ids to map. The only view is the root, reached as slot 0.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyView;
    // variables
    @Nullable
    protected String mType;
    /**
     * -1 sets every bit, so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ContentEmptyLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, for the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ContentEmptyLinkBinding(DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Slot 0 is the root TextView, which carries the expression.
        super(bindingComponent, root, 0);
        this.emptyView = (androidx.appcompat.widget.AppCompatTextView) bindings[0];
        this.emptyView.setTag(null);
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
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is "all" and 0x1 is type.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Only BR.type is accepted. Any other id returns false, so the caller can offer it to another
     * binding.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.type == variableId) {
            // A non-String value throws ClassCastException here.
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
        // The bit is set under the lock before the rebind request, so the next pass sees it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // The flags are read and cleared together under the lock. A setter that runs during
            // binding leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // type
        String type = mType;

        // A null type (before the list type is known) leaves the view as the layout drew it.
        if ((dirtyFlags & 0x3L) != 0 && type != null) {
            // Runs after setType (0x1) or invalidateAll (0x2). Either one hits the 0x3 mask.
            com.selvalor.readonly.libs.view.ViewBindingsKt.setEmptyLinkType(this.emptyView, type);
        }
    }
}
