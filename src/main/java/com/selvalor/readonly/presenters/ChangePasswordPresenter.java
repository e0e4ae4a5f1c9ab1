/*
 * Drives a password-change form. Edits to the current and new password are paired, and whether
 * both are non-empty decides if submit is enabled. Each submit request takes the latest pair,
 * reauthenticates the signed-in user with their email and the current password, then updates to
 * the new password. That chain is composed with Transformers.pipeErrorsTo(editPasswordErrors),
 * whose values getEditPasswordErrorMessage maps to localized text. The first finished update
 * completes completionSubject. Both password methods must be called at least once before any pair
 * exists.
 */
package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;

import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.rx.transformers.Transformers;
import com.selvalor.readonly.models.User;
import com.selvalor.readonly.ui.activities.ChangePasswordActivity;

import kotlin.Unit;

@SuppressLint("CheckResult")
public final class ChangePasswordPresenter extends ActivityViewModel<ChangePasswordActivity> {
    public ChangePasswordPresenter(Environment environment) {
        super();
        this.currentPasswordRelay = io.reactivex.processors.PublishProcessor.create();
        this.newPasswordRelay = io.reactivex.processors.PublishProcessor.create();
        this.submitRequests = io.reactivex.processors.PublishProcessor.create();
        this.editPasswordErrors = io.reactivex.processors.PublishProcessor.create();
        this.submitEnabledSubject = io.reactivex.processors.BehaviorProcessor.create();
        this.submitStartedSubject = io.reactivex.processors.BehaviorProcessor.create();
        this.completionSubject = io.reactivex.subjects.CompletableSubject.create();
        // Emits nothing until both onCurrentPasswordChanged and onNewPasswordChanged have been
        // called, then a fresh pair after every later edit. For example, "old1" then "new22" gives
        // the pair ("old1", "new22").
        io.reactivex.Flowable credentialPairs = io.reactivex.Flowable.combineLatest(this.currentPasswordRelay, this.newPasswordRelay, PasswordPairCombiner.INSTANCE);
        // Re-evaluated on every edit, so emptying either field disables submit again. The
        // BehaviorProcessor replays the last flag to a view that subscribes later.
        credentialPairs.map(PasswordsEnteredMapper.INSTANCE).compose(bindToLifecycle()).subscribe(this.submitEnabledSubject);
        // Each submit takes the latest pair; submitStartedSubject fires before the
        // reauthenticate call starts, not after it succeeds.
        credentialPairs.compose(Transformers.takeWhen(this.submitRequests)).doOnNext(new io.reactivex.functions.Consumer<kotlin.Pair<String, String>>() {
            @Override
            public final void accept(kotlin.Pair<String, String> passwords) {
                submitStartedSubject.onNext(Unit.INSTANCE);
            }
        }).switchMap(new io.reactivex.functions.Function<kotlin.Pair<String, String>, io.reactivex.Flowable<com.google.android.gms.tasks.Task<Void>>>() {
            @Override
            public final io.reactivex.Flowable<com.google.android.gms.tasks.Task<Void>> apply(kotlin.Pair<String, String> passwords) {
                // The app's current user is read at submit time, and its email is paired with the
                // entered current password to form the reauthentication credential.
                User user = environment.getCurrentUser().getUser();
                return reauthenticateAndUpdate(user.getEmail(), passwords.getFirst(), passwords.getSecond());
            }
        }).compose(bindToLifecycle()).subscribe(new io.reactivex.functions.Consumer<com.google.android.gms.tasks.Task<Void>>() {
            @Override
            public final void accept(com.google.android.gms.tasks.Task<Void> task) {
                // A CompletableSubject completes only once, so successes after the first have no
                // further effect.
                completionSubject.onComplete();
            }
        });
    }

    public final io.reactivex.Flowable<String> getEditPasswordErrorMessage() {
        // Each throwable becomes its localized message. A new mapped flowable is built per call,
        // but all of them share the same processor.
        return this.editPasswordErrors.map(ErrorMessageMapper.INSTANCE);
    }

    private final io.reactivex.Flowable<com.google.android.gms.tasks.Task<Void>> reauthenticateAndUpdate(String email, String currentPassword, String newPassword) {
        // Reauthentication runs first, and only its success task starts the update step through
        // switchMap. BUFFER keeps an emitted task until downstream requests it.
        return io.reactivex.Flowable.create(new ReauthenticateOnSubscribe(email, currentPassword), io.reactivex.BackpressureStrategy.BUFFER).switchMap(new UpdatePasswordFlatMap(newPassword)).compose(Transformers.pipeErrorsTo(this.editPasswordErrors));
    }
    public final io.reactivex.subjects.CompletableSubject getCompletionSubject() {
        return this.completionSubject;
    }

    private final io.reactivex.processors.PublishProcessor<Unit> submitRequests;
    private final io.reactivex.processors.BehaviorProcessor<Boolean> submitEnabledSubject;
    private final io.reactivex.subjects.CompletableSubject completionSubject;
    /**
     * No onNext call appears in this class; values reach this processor only through the
     * pipeErrorsTo transformer it is handed to.
     */
    private final io.reactivex.processors.PublishProcessor<Throwable> editPasswordErrors;

    private final io.reactivex.processors.BehaviorProcessor<Unit> submitStartedSubject;

    public final void onCurrentPasswordChanged(String password) {
        this.currentPasswordRelay.onNext(password);
    }

    public final void onNewPasswordChanged(String password) {
        this.newPasswordRelay.onNext(password);
    }

    public final void requestSubmit() {
        this.submitRequests.onNext(Unit.INSTANCE);
    }

    private final io.reactivex.processors.PublishProcessor<String> currentPasswordRelay;
    private final io.reactivex.processors.PublishProcessor<String> newPasswordRelay;

    public final io.reactivex.processors.BehaviorProcessor<Boolean> getSubmitEnabledSubject() {
        return this.submitEnabledSubject;
    }

    public final io.reactivex.processors.BehaviorProcessor<Unit> getSubmitStartedSubject() {
        return this.submitStartedSubject;
    }
}
