/*
 * Turns input on the reset-password screen into state held in RxJava processors. submitEmail feeds
 * emailSubmits, which drives two things: a validity check published to emailValid, and a reset
 * chain that is gated by requestReset taps through takeWhen. That chain fires resetStarted, then
 * sends the mail, then publishes the address to submittedEmail once the send succeeds. switchMap
 * drops the result of an earlier send if a newer email comes through first. Send failures go to
 * resetErrors, which getErrorMessage maps to a string resource id.
 */
package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;
import android.util.Patterns;

import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.rx.transformers.Transformers;
import com.selvalor.readonly.ui.activities.ResetPasswordActivity;
import com.google.android.gms.tasks.Task;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressLint("CheckResult")
public final class ResetPasswordPresenter extends ActivityViewModel<ResetPasswordActivity>
{
    private final PublishProcessor<String> emailSubmits;
    private final PublishProcessor<Unit> resetRequests;
    private final PublishProcessor<Throwable> resetErrors;
    /**
     * These three behavior processors replay their latest value, so a view that subscribes after
     * an emission still sees it. The publish processors above do not replay.
     */
    private final BehaviorProcessor<Boolean> emailValid;
    private final BehaviorProcessor<Unit> resetStarted;
    private final BehaviorProcessor<String> submittedEmail;

    public ResetPasswordPresenter(final Environment environment) {
        super();

        this.emailSubmits = PublishProcessor.create();
        this.resetRequests = PublishProcessor.create();
        this.resetErrors = PublishProcessor.create();

        this.emailValid = BehaviorProcessor.create();
        this.resetStarted = BehaviorProcessor.create();
        this.submittedEmail = BehaviorProcessor.create();

        // The method reference is held as a Kotlin Function1 and wrapped in FunctionAdapter so
        // that RxJava's map can call it.
        final Function1<String, Boolean> emailValidator = this::isValid;

        final Flowable<Boolean> emailValidity = emailSubmits.map(new FunctionAdapter(emailValidator));

        emailValidity
                .compose(bindToLifecycle())
                .subscribe(emailValid);

        // On each reset request, sends the reset mail to the latest email and emits it once sent.
        emailSubmits
                .compose(Transformers.Companion.takeWhen(resetRequests))
                .doOnNext(it -> resetStarted.onNext(Unit.INSTANCE))
                .switchMap(email -> sendResetEmail(email).map(new ResetEmailMapper<>(email)))
                .compose(bindToLifecycle())
                .subscribe(submittedEmail);
    }

    /**
     * The length check runs first, so an empty string is rejected without touching
     * Patterns.EMAIL_ADDRESS. Any other string is valid only if the whole string matches that
     * pattern, so text with no @ is rejected.
     */
    private boolean isValid(final String email) {
        return email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private Flowable<Task<Void>> sendResetEmail(final String email)
    {
        // Flowable.create runs ResetEmailOnSubscribe once per subscription, so each email that
        // switchMap subscribes to triggers its own send. BUFFER holds emitted tasks until they are
        // requested.
        return Flowable.create(new ResetEmailOnSubscribe<>(email), BackpressureStrategy.BUFFER)
                .compose(Transformers.Companion.pipeErrorsTo(resetErrors));
    }

    public void submitEmail(final String email) {
        emailSubmits.onNext(email);
    }

    /**
     * Every call wraps the same resetErrors processor, so a subscriber sees only errors emitted
     * after it subscribes.
     */
    public Flowable<Integer> getErrorMessage() {
        return resetErrors.map(ResetErrorToMessage.INSTANCE);
    }

    public BehaviorProcessor<Unit> getResetStarted() {
        return resetStarted;
    }

    public void requestReset() {
        resetRequests.onNext(Unit.INSTANCE);
    }

    public BehaviorProcessor<Boolean> getEmailValid() {
        return emailValid;
    }

    public BehaviorProcessor<String> getSubmittedEmail() {
        return submittedEmail;
    }
}
