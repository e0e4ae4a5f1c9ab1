package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;

import com.selvalor.readonly.R;
import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment2;
import com.selvalor.readonly.models.User;
import com.selvalor.readonly.ui.activities.SettingsActivity;

import kotlin.Unit;

/**
 * Each subject below is created here and exposed through a getter, so the activity observes them
 * after construction.
 */
@SuppressLint("CheckResult")
public final class SettingsPresenter extends ActivityViewModel<SettingsActivity> {
    public SettingsPresenter(Environment2 environment) {
        super();
        this.environment = environment;
        this.signOutRequests = j.a.f0.c.k0();
        this.changePasswordRequests = j.a.f0.c.k0();
        this.deleteAccountRequests = j.a.f0.c.k0();
        this.permissionResults = j.a.f0.c.k0();
        this.cacheClearRequests = j.a.f0.c.k0();
        this.userSubject = j.a.f0.a.k0();
        this.emailSubject = j.a.f0.a.k0();
        this.storageGrantedSubject = j.a.f0.a.k0();
        this.permissionDeniedSubject = j.a.f0.a.k0();
        this.messageResIdSubject = j.a.f0.a.k0();
        this.cacheClearedSubject = j.a.f0.a.k0();
        // The event streams are the request subjects themselves, so each request call reaches
        // subscribers directly with no extra work in between.
        this.deleteAccountEvents = this.deleteAccountRequests;
        this.signOutEvents = this.signOutRequests;
        this.changePasswordEvents = this.changePasswordRequests;
        // The current user is forwarded into userSubject until the lifecycle binding ends.
        environment.getCurrentUser().observable().m(bindToLifecycle()).X(this.userSubject);
        this.permissionResults.m(bindToLifecycle()).V(new j.a.z.d<h.e.a.a>() {
            @Override
            public final void f(h.e.a.a permission) {
                // A granted result unlocks storage; otherwise the denial message is shown, and
                // only a denial without the c flag also emits permissionDeniedSubject.
                if (permission.b) {
                    storageGrantedSubject.e(Boolean.TRUE);
                } else if (permission.c) {
                    messageResIdSubject.e(R.string.message_denied_write_external_storage);
                } else {
                    messageResIdSubject.e(R.string.message_denied_write_external_storage);
                    permissionDeniedSubject.e(Unit.INSTANCE);
                }
            }
        });
        // Clearing the current user runs on the scheduler from j.a.g0.a.c() before
        // cacheClearedSubject fires, so the cleared signal only follows a finished clear.
        this.cacheClearRequests.L(j.a.g0.a.c()).v(new j.a.z.d<Unit>() {
            @Override
            public final void f(Unit unit) {
                SettingsPresenter.this.environment.getCurrentUser().clear();
            }
        }).m(bindToLifecycle()).V(new j.a.z.d<Unit>() {
            @Override
            public final void f(Unit unit) {
                cacheClearedSubject.e(Unit.INSTANCE);
            }
        });
        // emailSubject is seeded with a fixed string, so late subscribers get it at once.
        this.emailSubject.e("0.8.7");
    }

    private final Environment2 environment;
    private final j.a.f_2<Unit> changePasswordEvents;
    private final j.a.f0.c<Unit> changePasswordRequests;
    private final j.a.f0.c<Unit> cacheClearRequests;
    private final j.a.f0.a<Unit> cacheClearedSubject;
    private final j.a.f0.c<Unit> deleteAccountRequests;
    private final j.a.f_2<Unit> deleteAccountEvents;
    private final j.a.f0.a<String> emailSubject;
    private final j.a.f0.a<Integer> messageResIdSubject;
    private final j.a.f0.a<Unit> permissionDeniedSubject;
    private final j.a.f0.c<h.e.a.a> permissionResults;
    private final j.a.f0.c<Unit> signOutRequests;
    private final j.a.f_2<Unit> signOutEvents;
    private final j.a.f0.a<Boolean> storageGrantedSubject;
    private final j.a.f0.a<User> userSubject;

    public final j.a.f_2<Unit> getChangePasswordEvents() {
        return this.changePasswordEvents;
    }

    public final void requestChangePassword() {
        this.changePasswordRequests.e(Unit.INSTANCE);
    }

    public final j.a.f0.a<Unit> getCacheClearedSubject() {
        return this.cacheClearedSubject;
    }

    public final void requestCacheClear() {
        this.cacheClearRequests.e(Unit.INSTANCE);
    }

    public final void requestDeleteAccount() {
        this.deleteAccountRequests.e(Unit.INSTANCE);
    }

    public final j.a.f_2<Unit> getDeleteAccountEvents() {
        return this.deleteAccountEvents;
    }

    public final j.a.f0.a<String> getEmailSubject() {
        return this.emailSubject;
    }

    public final j.a.f0.a<Integer> getMessageResIdSubject() {
        return this.messageResIdSubject;
    }

    public final j.a.f0.a<Unit> getPermissionDeniedSubject() {
        return this.permissionDeniedSubject;
    }

    public final void postPermission(h.e.a.a permission) {
        this.permissionResults.e(permission);
    }

    public final void requestSignOut() {
        this.signOutRequests.e(Unit.INSTANCE);
    }

    public final j.a.f_2<Unit> getSignOutEvents() {
        return this.signOutEvents;
    }

    public final j.a.f0.a<Boolean> getStorageGrantedSubject() {
        return this.storageGrantedSubject;
    }

    public final j.a.f0.a<User> getUserSubject() {
        return this.userSubject;
    }
}
