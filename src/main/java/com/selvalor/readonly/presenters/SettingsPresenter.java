/*
 * Backs the settings screen. It exposes the current user, a version string, and navigation events
 * for edit profile, linked accounts and change password, along with storage-permission outcomes
 * and sign-out. Request methods push into PublishProcessors, and the navigation getters return
 * those processors directly. Permission results and sign-out requests are processed in the
 * constructor into BehaviorProcessors that replay their latest value. Every constructor
 * subscription is bound to the presenter's lifecycle.
 */
package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;

import com.selvalor.readonly.R;
import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.models.User;
import com.selvalor.readonly.ui.activities.SettingsActivity;

import kotlin.Unit;

@SuppressLint("CheckResult")
public final class SettingsPresenter extends ActivityViewModel<SettingsActivity> {
    public SettingsPresenter(Environment environment) {
        super();
        this.environment = environment;
        this.editProfileRequests = io.reactivex.processors.PublishProcessor.create();
        this.linkedAccountsRequests = io.reactivex.processors.PublishProcessor.create();
        this.changePasswordRequests = io.reactivex.processors.PublishProcessor.create();
        this.permissionResults = io.reactivex.processors.PublishProcessor.create();
        this.signOutRequests = io.reactivex.processors.PublishProcessor.create();
        this.userSubject = io.reactivex.processors.BehaviorProcessor.create();
        this.versionSubject = io.reactivex.processors.BehaviorProcessor.create();
        this.storageGrantedSubject = io.reactivex.processors.BehaviorProcessor.create();
        this.permissionDeniedSubject = io.reactivex.processors.BehaviorProcessor.create();
        this.messageResIdSubject = io.reactivex.processors.BehaviorProcessor.create();
        this.signedOutSubject = io.reactivex.processors.BehaviorProcessor.create();
        // These three aliases mean a request made before the view subscribes is lost, because
        // PublishProcessor replays nothing.
        this.changePasswordEvents = this.changePasswordRequests;
        this.editProfileEvents = this.editProfileRequests;
        this.linkedAccountsEvents = this.linkedAccountsRequests;
        // Copies the current-user stream into userSubject, so a subscribing view immediately gets
        // the latest known user.
        environment.getCurrentUser().observe().compose(bindToLifecycle()).subscribe(this.userSubject);
        // Each permission passed to postPermission is sorted into exactly one outcome here.
        // storageGrantedSubject only ever receives true.
        this.permissionResults.compose(bindToLifecycle()).subscribe(new io.reactivex.functions.Consumer<com.tbruyelle.rxpermissions2.Permission>() {
            @Override
            public final void accept(com.tbruyelle.rxpermissions2.Permission permission) {
                // A granted result unlocks storage; otherwise the denial message is shown, and
                // only a denial without the rationale flag also emits permissionDeniedSubject.
                if (permission.granted) {
                    storageGrantedSubject.onNext(Boolean.TRUE);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    messageResIdSubject.onNext(R.string.message_denied_write_external_storage);
                } else {
                    messageResIdSubject.onNext(R.string.message_denied_write_external_storage);
                    permissionDeniedSubject.onNext(Unit.INSTANCE);
                }
            }
        });
        // Clearing the current user runs on the scheduler from io.reactivex.schedulers.Schedulers.io() before
        // signedOutSubject fires, so the cleared signal only follows a finished clear.
        this.signOutRequests.observeOn(io.reactivex.schedulers.Schedulers.io()).doOnNext(new io.reactivex.functions.Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                // Each sign-out request calls clear() again, so repeated requests clear again and
                // emit signedOutSubject again.
                SettingsPresenter.this.environment.getCurrentUser().clear();
            }
        }).compose(bindToLifecycle()).subscribe(new io.reactivex.functions.Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                signedOutSubject.onNext(Unit.INSTANCE);
            }
        });
        // versionSubject is seeded with a fixed string, so late subscribers get it at once.
        this.versionSubject.onNext("0.8.7");
    }

    private final Environment environment;
    private final io.reactivex.Flowable<Unit> linkedAccountsEvents;
    private final io.reactivex.processors.PublishProcessor<Unit> linkedAccountsRequests;
    private final io.reactivex.processors.PublishProcessor<Unit> signOutRequests;
    private final io.reactivex.processors.BehaviorProcessor<Unit> signedOutSubject;
    private final io.reactivex.processors.PublishProcessor<Unit> changePasswordRequests;
    private final io.reactivex.Flowable<Unit> changePasswordEvents;
    private final io.reactivex.processors.BehaviorProcessor<String> versionSubject;
    /**
     * Holds a string resource id and replays the last denial message to a view that subscribes
     * later.
     */
    private final io.reactivex.processors.BehaviorProcessor<Integer> messageResIdSubject;
    /**
     * Emitted only for a denial that arrives without the rationale flag.
     */
    private final io.reactivex.processors.BehaviorProcessor<Unit> permissionDeniedSubject;
    private final io.reactivex.processors.PublishProcessor<com.tbruyelle.rxpermissions2.Permission> permissionResults;
    private final io.reactivex.processors.PublishProcessor<Unit> editProfileRequests;
    private final io.reactivex.Flowable<Unit> editProfileEvents;
    /**
     * Set to true on a grant; no code in this class ever sets it to false.
     */
    private final io.reactivex.processors.BehaviorProcessor<Boolean> storageGrantedSubject;
    private final io.reactivex.processors.BehaviorProcessor<User> userSubject;

    public final io.reactivex.Flowable<Unit> getLinkedAccountsEvents() {
        return this.linkedAccountsEvents;
    }

    public final void requestLinkedAccounts() {
        this.linkedAccountsRequests.onNext(Unit.INSTANCE);
    }

    public final io.reactivex.processors.BehaviorProcessor<Unit> getSignedOutSubject() {
        return this.signedOutSubject;
    }

    public final void requestSignOut() {
        this.signOutRequests.onNext(Unit.INSTANCE);
    }

    public final void requestChangePassword() {
        this.changePasswordRequests.onNext(Unit.INSTANCE);
    }

    public final io.reactivex.Flowable<Unit> getChangePasswordEvents() {
        return this.changePasswordEvents;
    }

    public final io.reactivex.processors.BehaviorProcessor<String> getVersionSubject() {
        return this.versionSubject;
    }

    public final io.reactivex.processors.BehaviorProcessor<Integer> getMessageResIdSubject() {
        return this.messageResIdSubject;
    }

    public final io.reactivex.processors.BehaviorProcessor<Unit> getPermissionDeniedSubject() {
        return this.permissionDeniedSubject;
    }

    /**
     * Entry point for permission results gathered by the view; the constructor's consumer fans
     * them out to the storage, message and denial processors.
     */
    public final void postPermission(com.tbruyelle.rxpermissions2.Permission permission) {
        this.permissionResults.onNext(permission);
    }

    public final void requestEditProfile() {
        this.editProfileRequests.onNext(Unit.INSTANCE);
    }

    public final io.reactivex.Flowable<Unit> getEditProfileEvents() {
        return this.editProfileEvents;
    }

    public final io.reactivex.processors.BehaviorProcessor<Boolean> getStorageGrantedSubject() {
        return this.storageGrantedSubject;
    }

    public final io.reactivex.processors.BehaviorProcessor<User> getUserSubject() {
        return this.userSubject;
    }
}
