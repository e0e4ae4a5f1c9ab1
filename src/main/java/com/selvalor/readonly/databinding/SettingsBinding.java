/*
 * Declares the base binding for the settings screen. It exposes the avatar, the name and the text
 * rows as public fields. It holds four bound variables, the user, version string, storage-granted
 * flag and SettingsPresenter, which subclasses set through the abstract setters.
 */
package com.selvalor.readonly.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {

    // views
    @Nullable
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView editProfileView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView linkedAccountsView;
    /**
     * avatarView and nameView are nullable, unlike the text rows, so callers check them before
     * use.
     */
    @Nullable
    public final TextView nameView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView signOutView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView storageStatusView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView versionView;
    /**
     * These are the bound variables. SettingsBindingImpl's setters each store one of them and mark
     * it for the next binding pass.
     */
    @Nullable
    protected com.selvalor.readonly.models.User mUser;
    @Nullable
    protected String mVersion;
    @Nullable
    protected Boolean mStorageGranted;
    @Nullable
    protected com.selvalor.readonly.presenters.SettingsPresenter mViewModel;

    /**
     * Nine views come in, but storageCache and toolbar are not stored. The change-password row is
     * not a parameter at all.
     */
    protected SettingsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable de.hdodenhof.circleimageview.CircleImageView avatarView
        , @NonNull androidx.appcompat.widget.AppCompatTextView editProfileView
        , @NonNull androidx.appcompat.widget.AppCompatTextView linkedAccountsView
        , @Nullable TextView nameView
        , @NonNull androidx.appcompat.widget.AppCompatTextView signOutView
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout storageCache
        , @NonNull androidx.appcompat.widget.AppCompatTextView storageStatusView
        , @NonNull androidx.appcompat.widget.Toolbar toolbar
        , @NonNull androidx.appcompat.widget.AppCompatTextView versionView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.editProfileView = editProfileView;
        this.linkedAccountsView = linkedAccountsView;
        this.nameView = nameView;
        this.signOutView = signOutView;
        this.storageStatusView = storageStatusView;
        this.versionView = versionView;
    }

    public abstract void setUser(@Nullable com.selvalor.readonly.models.User User);

    /**
     * SettingsBindingImpl formats this value with R.string.version_format.
     */
    public abstract void setVersion(@Nullable String Version);

    public abstract void setStorageGranted(@Nullable Boolean StorageGranted);

    public abstract void setViewModel(@Nullable com.selvalor.readonly.presenters.SettingsPresenter ViewModel);
}
