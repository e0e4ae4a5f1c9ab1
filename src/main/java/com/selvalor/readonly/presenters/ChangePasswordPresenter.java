package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;

import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment2;
import com.selvalor.readonly.libs.rx.transformers.SchedulerProvider;
import com.selvalor.readonly.models.User;
import com.selvalor.readonly.ui.activities.ChangePasswordActivity;

import kotlin.Unit;

/**
 * Pairs the two password inputs, signals readiness when both are non-empty, and on submit
 * reauthenticates and then updates the password.
 */
@SuppressLint("CheckResult")
public final class ChangePasswordPresenter extends ActivityViewModel<ChangePasswordActivity> {
    public ChangePasswordPresenter(Environment2 environment) {
        super();
        this.currentPasswordRelay = j.a.f0.c.k0();
        this.newPasswordRelay = j.a.f0.c.k0();
        this.submitRequests = j.a.f0.c.k0();
        this.editPasswordErrors = j.a.f0.c.k0();
        this.submitInProgressSubject = j.a.f0.a.k0();
        this.passwordChangedSubject = j.a.f0.a.k0();
        this.completionSubject = j.a.h0.b.l();
        // Emits only after both passwords have been entered at least once, then on each change of
        // either.
        j.a.f_2 credentialPairs = j.a.f_2.j(this.currentPasswordRelay, this.newPasswordRelay, PasswordPairCombiner.INSTANCE);
        credentialPairs.H(NonEmptyPasswordsFilter.INSTANCE).m(bindToLifecycle()).X(this.submitInProgressSubject);
        // Each submit takes the latest pair; passwordChangedSubject fires before the
        // reauthenticate call starts, not after it succeeds.
        credentialPairs.m(SchedulerProvider.AndroidScheduler.takeWhen(this.submitRequests)).v(new j.a.z.d<l.h_2<String, String>>() {
            @Override
            public final void f(l.h_2<String, String> passwords) {
                passwordChangedSubject.e(Unit.INSTANCE);
            }
        }).b0(new j.a.z.f_2<l.h_2<String, String>, j.a.f_2<h.c.a.c.h.h_2<Void>>>() {
            @Override
            public final j.a.f_2<h.c.a.c.h.h_2<Void>> apply(l.h_2<String, String> passwords) {
                // Uses the stored user's email for reauthentication.
                User user = environment.getCurrentUser().getUser();
                return reauthenticateAndUpdate(user.getEmail(), passwords.c(), passwords.d());
            }
        }).m(bindToLifecycle()).V(new j.a.z.d<h.c.a.c.h.h_2<Void>>() {
            @Override
            public final void f(h.c.a.c.h.h_2<Void> task) {
                // completionSubject completes on the first successful update.
                completionSubject.b();
            }
        });
    }

    public final j.a.f_2<String> getEditPasswordErrorMessage() {
        return this.editPasswordErrors.H(ErrorMessageMapper.INSTANCE);
    }

    /**
     * Reauthentication must succeed before the update runs; errors from either step go to
     * editPasswordErrors.
     */
    private final j.a.f_2<h.c.a.c.h.h_2<Void>> reauthenticateAndUpdate(String email, String currentPassword, String newPassword) {
        return j.a.f_2.n(new ReauthenticateOnSubscribe(email, currentPassword), j.a.a.BUFFER).b0(new UpdatePasswordFlatMap(newPassword)).m(SchedulerProvider.AndroidScheduler.pipeErrorsTo(this.editPasswordErrors));
    }
    public final j.a.h0.b getCompletionSubject() {
        return this.completionSubject;
    }

    private final j.a.f0.c<Unit> submitRequests;
    private final j.a.f0.a<Boolean> submitInProgressSubject;
    private final j.a.h0.b completionSubject;
    private final j.a.f0.c<Throwable> editPasswordErrors;

    private final j.a.f0.a<Unit> passwordChangedSubject;

    public final void onCurrentPasswordChanged(String password) {
        this.currentPasswordRelay.e(password);
    }

    public final void onNewPasswordChanged(String password) {
        this.newPasswordRelay.e(password);
    }

    public final void requestSubmit() {
        this.submitRequests.e(Unit.INSTANCE);
    }

    private final j.a.f0.c<String> currentPasswordRelay;
    private final j.a.f0.c<String> newPasswordRelay;

    public final j.a.f0.a<Boolean> getSubmitInProgressSubject() {
        return this.submitInProgressSubject;
    }

    public final j.a.f0.a<Unit> getPasswordChangedSubject() {
        return this.passwordChangedSubject;
    }
}
