/*
 * Shows a User on the profile screen, loading the avatar from the user's photo URL and putting the
 * name into an edit field. setUser stores the user, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2 for a full refresh. executeBindings reads the user when either bit is set
 * and writes both views.
 */
package com.selvalor.readonly.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.BR;
import com.selvalor.readonly.R;

public class UserProfileBindingImpl extends UserProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is found by id, in slot 3; the avatar (slot 1) and the name field (slot
        // 2) are found by tag.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    public UserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.etName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh, and it is covered by the 0x3 mask below.
                mDirtyFlags = 0x2L;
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
    public void setUser(com.selvalor.readonly.models.User User) {
        this.mUser = User;
        synchronized(this) {
            // Set under the lock that executeBindings uses, so a change made during a pass is kept
            // for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // user
        com.selvalor.readonly.models.User user = this.mUser;
        java.lang.String userName = null;
        java.lang.String userPhotoUrl = null;

        // Mask 0x3 combines the user bit and the full-refresh bit; in this layout both lead to the
        // same work.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves both the name and the photo URL null, which clears the name
                // field and passes no URL to loadPhoto.
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                    // read user.photoUrl
                    userPhotoUrl = user.getPhotoUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The local path argument is always null here, so the avatar comes only from the URL.
            com.selvalor.readonly.libs.view.ViewBindingsKt.loadPhoto(this.ivAvatar, userPhotoUrl, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, userName);
        }
    }
}
