/*
 * Binds a link row that wraps an included item_link layout. setLink stores the Link and marks bit
 * 0x1. executeBindings hands the Link to the included LinkItemBinding and then runs that child's
 * own pass. Pending checks and invalidation also reach into the child, so the row and its included
 * layout stay in step.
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

public class ItemLinkSelectBindingImpl extends ItemLinkSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots are used: 0 is the root, 1 is the item_link binding included under the view
        // in slot 0, and 2 is the select view found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"item_link"}, new int[] {1}, new int[] {R.layout.item_link});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select, 2);
    }
    // views
    @NonNull
    private final com.selvalor.readonly.databinding.LinkItemBinding linkItem;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemLinkSelectBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLinkSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.linkItem = (com.selvalor.readonly.databinding.LinkItemBinding) bindings[1];
        // Registers linkItem as contained in this binding, so the child is tied to this binding's
        // rebinding.
        setContainedBinding(linkItem);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // Work still pending in the included layout counts as pending for this row too.
        if (linkItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well forces its views to rebind on the next pass, not just
        // this binding's own flags.
        linkItem.invalidateAll();
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // link
        com.selvalor.readonly.models.Link link = mLink;


        // Mask 0x3 covers setLink (0x1) and full refresh (0x2). After invalidateAll the child
        // still receives the Link, even while it is null.
        if ((dirtyFlags & 0x3L) != 0) {
                this.linkItem.setLink(link);
        }
        // Runs the child's pending bindings right after setLink, so the included layout shows the
        // new Link in this same pass.
        executeBindingsOn(linkItem);
    }
    @Override
    public void setLink(@Nullable com.selvalor.readonly.models.Link Link) {
        this.mLink = Link;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.link);
        super.requestRebind();
    }
}
