/*
 * Hosts the settings screen: it injects dependencies, obtains a SettingsPresenter, binds it to the
 * layout, then wires streams in both directions. Clicks on the storage cache row go through a
 * runtime permission request to the presenter, while presenter streams feed the binding (user,
 * version, storage state) or trigger navigation, toasts and sign-out. Every subscription is
 * composed with bindToLifecycle, and onStart re-reads the storage permission each time the screen
 * comes back into view.
 */
package com.selvalor.readonly.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.selvalor.readonly.R;
import com.selvalor.readonly.ResourceIds;
import com.selvalor.readonly.databinding.SettingsBinding;
import com.selvalor.readonly.libs.AndroidExtensionsKt;
import com.selvalor.readonly.libs.BaseActivity;
import com.selvalor.readonly.libs.Transitions;
import com.selvalor.readonly.libs.ViewModelFactory;
import com.selvalor.readonly.libs.rx.transformers.Transformers;
import com.selvalor.readonly.presenters.SettingsPresenter;

import java.util.HashMap;

import javax.inject.Inject;
import androidx.core.content.ContextCompat;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.Unit;

/**
 * Settings activity
 */
public final class SettingsActivity extends BaseActivity<SettingsPresenter> {

    /**
     * Filled by the inject call at the top of onCreate and read right after it to build the
     * presenter.
     */
    @Inject public ViewModelFactory viewModelFactory;
    private SettingsBinding binding;
    /**
     * Created on the first findCachedView call; maps view ids to views already looked up.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * These static helpers let the anonymous consumers in onCreate call the private launch
     * methods.
     */
    public static final void onAppDetailsClick(SettingsActivity activity) {
        activity.launchAppDetailsSettings();
    }

    public static final void onChangePasswordClick(SettingsActivity activity) {
        activity.launchChangePassword();
    }

    public static final void onEditProfileClick(SettingsActivity activity) {
        activity.launchEditProfile();
    }

    public static final void onLinkedAccountsClick(SettingsActivity activity) {
        activity.launchLinkedAccounts();
    }

    public static final void onSignOutClick(SettingsActivity activity) {
        activity.launchSignIn();
    }

    // Looks a view up once and keeps it for later calls
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is stored too, but the get above still returns null next time, so an id
        // with no view is looked up again on each call; a found view is served from the map from
        // then on.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected Pair<Integer, Integer> getTransitionAnimations() {
        return Transitions.instance.defaultTransition();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come first, since the next line reads viewModelFactory.
        AndroidExtensionsKt.getAppComponent(this).inject(this);
        setViewModel(new ViewModelProvider(getViewModelStore(), viewModelFactory).get(SettingsPresenter.class));
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call, because findViewById searches the
        // content view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        binding.setViewModel(getViewModel());

        setSupportActionBar((Toolbar) findCachedView(ResourceIds.toolbar));
        enableHomeUp();

        // ensureEach below requests the permission on each click and emits one Permission per
        // click, whether granted or denied.
        RxPermissions rxPermissions = new RxPermissions(this);
        // Each click on the storage cache row asks for write storage permission, and the result
        // goes to the presenter's postPermission.
        RxView.clicks(findCachedView(ResourceIds.storage_cache))
                .compose(bindToLifecycle())
                .compose(rxPermissions
                        .ensureEach(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(new FunctionReferenceConsumer(new StorageCacheClickRef(getViewModel())));

        // These three streams push presenter values straight into binding setters through the
        // function references.
        getViewModel()
                .getUserSubject()
                .compose(bindToLifecycle())
                .subscribe(new FunctionReferenceConsumer(new SetUserRef(binding)));
        getViewModel()
                .getVersionSubject()
                .compose(bindToLifecycle())
                .subscribe(new FunctionReferenceConsumer(new SetVersionRef(binding)));
        getViewModel()
                .getStorageGrantedSubject()
                .compose(bindToLifecycle())
                .subscribe(new FunctionReferenceConsumer(new SetStoragePermissionRef(binding)));

        // Each event in the streams below starts one screen or shows one toast, routed through the
        // static helpers to the private methods.
        getViewModel()
                .getEditProfileEvents()
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public final void accept(Unit it) {
                        onEditProfileClick(SettingsActivity.this);
                    }
                });

        getViewModel()
                .getLinkedAccountsEvents()
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public final void accept(Unit it) {
                        onLinkedAccountsClick(SettingsActivity.this);
                    }
                });

        getViewModel()
                .getChangePasswordEvents()
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public final void accept(Unit it) {
                        onChangePasswordClick(SettingsActivity.this);
                    }
                });

        // A denied-permission event opens the system app details screen, where the user can change
        // the permission by hand.
        getViewModel()
                .getPermissionDeniedSubject()
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public final void accept(Unit it) {
                        onAppDetailsClick(SettingsActivity.this);
                    }
                });

        getViewModel()
                .getMessageResIdSubject()
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public final void accept(Integer it) {
                        // The value is a string resource id, shown as a short toast.
                        AndroidExtensionsKt.showToast(SettingsActivity.this, it, Toast.LENGTH_SHORT);
                    }
                });

        getViewModel()
                .getSignedOutSubject()
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public final void accept(Unit it) {
                        // Sign-out ends in launchSignIn, which replaces the whole task.
                        onSignOutClick(SettingsActivity.this);
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Re-read on every start, so a change made while away, such as in the app details screen
        // opened by launchAppDetailsSettings, shows once the user returns.
        binding.setStorageGranted(ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Starts the screen with slide-in-right entry and fade-out-slide-left exit animations;
     * launchLinkedAccounts and launchChangePassword use the same pair.
     */
    private void launchEditProfile() {
        startActivityWithTransition(
                new Intent(this, EditProfileActivity.class),
                R.anim.slide_in_right,
                R.anim.fade_out_slide_out_left
        );
    }

    private void launchLinkedAccounts() {
        startActivityWithTransition(
                new Intent(this, LinkedAccountsActivity.class),
                R.anim.slide_in_right,
                R.anim.fade_out_slide_out_left);
    }

    private void launchAppDetailsSettings() {
        // Builds package:<this app's package name>, which ACTION_APPLICATION_DETAILS_SETTINGS
        // needs to open this app's own details page.
        Uri packageUri = Uri.fromParts(
                "package",
                getPackageName(),
                null);
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                packageUri);

        // Plain startActivity, so no custom transition is applied here.
        startActivity(intent);
    }

    private void launchChangePassword() {
        startActivityWithTransition(
                new Intent(this, ChangePasswordActivity.class),
                R.anim.slide_in_right,
                R.anim.fade_out_slide_out_left);
    }

    private void launchSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        // NEW_TASK with CLEAR_TASK drops every activity of the current task, so Back from sign-in
        // cannot return to settings after sign-out.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
