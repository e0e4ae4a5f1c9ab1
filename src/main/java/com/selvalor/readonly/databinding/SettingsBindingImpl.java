/*
 * Binds the settings layout: it shows the user's photo and name, a formatted version line and an
 * on/off storage status, and sends four row clicks to the SettingsPresenter. The bits are 0x1
 * version, 0x2 storageGranted, 0x4 user, 0x8 presenter and 0x10 full refresh. Setters OR in their
 * bit and request a rebind. executeBindings copies and clears the bits under the lock, computes
 * each value only when its mask overlaps and then writes the matching views. Clicks arrive through
 * ClickForwarder ids 1 to 4 and are dropped while no presenter is set.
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

public class SettingsBindingImpl extends SettingsBinding implements com.selvalor.readonly.listeners.ClickForwarder.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar (slot 9) and storage cache container (slot 10) are found by id. Slots 0
        // to 8 are read from the array and have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.storage_cache, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView changePasswordView;
    // listeners
    @NonNull
    private final View.OnClickListener signOutClick;
    @NonNull
    private final View.OnClickListener linkedAccountsClick;
    @NonNull
    private final View.OnClickListener changePasswordClick;
    @NonNull
    private final View.OnClickListener editProfileClick;
    /**
     * Starts at -1 until invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;

    public SettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Slot 5 (change password) and slot 0 (root) are kept as private fields in this class.
        super(bindingComponent, root, 0, (de.hdodenhof.circleimageview.CircleImageView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (android.widget.TextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[10], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.appcompat.widget.Toolbar) bindings[9], (androidx.appcompat.widget.AppCompatTextView) bindings[8]);
        this.avatarView.setTag(null);
        this.editProfileView.setTag(null);
        this.linkedAccountsView.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.changePasswordView = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.changePasswordView.setTag(null);
        this.nameView.setTag(null);
        this.signOutView.setTag(null);
        this.storageStatusView.setTag(null);
        this.versionView.setTag(null);
        setRootTag(root);
        // listeners
        editProfileClick = new com.selvalor.readonly.listeners.ClickForwarder(this, 1);
        linkedAccountsClick = new com.selvalor.readonly.listeners.ClickForwarder(this, 2);
        changePasswordClick = new com.selvalor.readonly.listeners.ClickForwarder(this, 3);
        signOutClick = new com.selvalor.readonly.listeners.ClickForwarder(this, 4);
        // Runs after all four listeners exist, because the full-refresh pass it schedules attaches
        // them.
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
            // 0x10 is part of every mask used (0x11, 0x12, 0x14 and 0x10), so a full refresh
            // recomputes and rewrites every bound view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits together means a setter that runs mid-pass sets new bits for
        // the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // version
        java.lang.String version = mVersion;
        // storageGranted
        java.lang.Boolean storageGranted = mStorageGranted;
        // user
        com.selvalor.readonly.models.User user = mUser;
        // unboxed storageGranted
        boolean storageGrantedValue = false;
        // versionView.getResources().getString(R.string.version_format, version)
        java.lang.String versionText = (dirtyFlags & 0x11L) != 0 ? this.versionView.getResources().getString(R.string.version_format, version) : null;
        // storageStatusView.getResources().getString(storageGranted ? R.string.on : R.string.off)
        java.lang.String storageStatusText = null;
        // user.photoUrl
        java.lang.String userPhotoUrl = null;
        // user.name
        java.lang.String userName = null;

        // Mask 0x12 is storageGranted (0x2) or full refresh. safeUnbox turns a null flag into
        // false, so the status reads R.string.off until true arrives. Example:
        // setStorageGranted(true) makes the flags 0x2; 0x2 & 0x12 = 0x2, so the text becomes
        // R.string.on.
        if ((dirtyFlags & 0x12L) != 0) {

                storageGrantedValue = ViewDataBinding.safeUnbox(storageGranted);
            if((dirtyFlags & 0x12L) != 0) {
                if(storageGrantedValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                storageStatusText = this.storageStatusView.getResources().getString(storageGrantedValue ? R.string.on : R.string.off);
        }
        // The name and photo URL are read only when the user bit or full refresh is set and a user
        // exists. With a null user both stay null and are still written below, so the name text is
        // set to null and loadPhoto gets a null URL.
        if ((dirtyFlags & 0x14L) != 0 && user != null) {

                // user.name
                userName = user.getName();
                // user.photoUrl
                userPhotoUrl = user.getPhotoUrl();
        }

        if ((dirtyFlags & 0x14L) != 0) {

            com.selvalor.readonly.libs.view.ViewBindingsKt.loadPhoto(this.avatarView, userPhotoUrl, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, userName);
        }
        // Listeners are attached only on a full refresh. Each click reads mViewModel when it
        // happens, so a presenter change needs no reattach.
        if ((dirtyFlags & 0x10L) != 0) {
            // event editProfileClick
            this.editProfileView.setOnClickListener(editProfileClick);
            // event linkedAccountsClick
            this.linkedAccountsView.setOnClickListener(linkedAccountsClick);
            // event changePasswordClick
            this.changePasswordView.setOnClickListener(changePasswordClick);
            // event signOutClick
            this.signOutView.setOnClickListener(signOutClick);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storageStatusView, storageStatusText);
            // The same unboxed flag that picked the on/off text is passed to setSelectedIf, so the
            // text and that call always agree.
            com.selvalor.readonly.libs.view.ViewBindingsKt.setSelectedIf(this.storageStatusView, storageGrantedValue);
        }
        // versionText was built above only when 0x11 overlaps, so this branch always has a
        // computed value. A null version is passed to version_format unchanged.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionView, versionText);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId, android.view.View view) {
        // Each case reads mViewModel into a local once, so a concurrent setViewModel cannot null
        // it between the check and the call. With no presenter, or an id outside 1 to 4, the click
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel
                com.selvalor.readonly.presenters.SettingsPresenter viewModel = mViewModel;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.requestEditProfile();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel
                com.selvalor.readonly.presenters.SettingsPresenter viewModel = mViewModel;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.requestLinkedAccounts();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel
                com.selvalor.readonly.presenters.SettingsPresenter viewModel = mViewModel;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.requestChangePassword();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel
                com.selvalor.readonly.presenters.SettingsPresenter viewModel = mViewModel;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.requestSignOut();
                }
                break;
            }
        }
    }
    /**
     * Marks bit 0x4, so the next pass recomputes the avatar URL and the name.
     */
    @Override
    public void setUser(@Nullable com.selvalor.readonly.models.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    /**
     * Marks 0x1, so only the version line is rewritten.
     */
    @Override
    public void setVersion(@Nullable String Version) {
        this.mVersion = Version;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.version);
        super.requestRebind();
    }
    /**
     * Marks 0x2, so both the status text and the setSelectedIf call are redone.
     */
    @Override
    public void setStorageGranted(@Nullable Boolean StorageGranted) {
        this.mStorageGranted = StorageGranted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.storageGranted);
        super.requestRebind();
    }
    /**
     * Bit 0x8 appears in no mask in executeBindings. The presenter is read only when a row is
     * clicked.
     */
    @Override
    public void setViewModel(@Nullable com.selvalor.readonly.presenters.SettingsPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
