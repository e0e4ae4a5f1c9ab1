/*
 * Drives the profile editing screen: it mirrors the current user for display, and when a name is
 * submitted it sets that name on the current user, saves the user to the remote database and then
 * completes saveSubject. Only the first merged user is saved; after that the save pipeline has
 * ended.
 */
package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;

import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.models.User;
import com.selvalor.readonly.ui.activities.EditProfileActivity;

import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subjects.CompletableSubject;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("CheckResult")
public final class EditProfilePresenter extends ActivityViewModel<EditProfileActivity> {
    private final PublishProcessor<String> nameSubject;
    private final BehaviorProcessor<User> userSubject;
    private final CompletableSubject saveSubject;

    public EditProfilePresenter(Environment environment) {
        super();
        Intrinsics.checkParameterIsNotNull(environment, "environment");
        PublishProcessor nameProcessor = PublishProcessor.create();
        Intrinsics.checkExpressionValueIsNotNull(nameProcessor, "PublishProcessor.create<String>()");
        this.nameSubject = nameProcessor;
        BehaviorProcessor userProcessor = BehaviorProcessor.create();
        Intrinsics.checkExpressionValueIsNotNull(userProcessor, "BehaviorProcessor.create<User>()");
        this.userSubject = userProcessor;
        CompletableSubject completable = CompletableSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(completable, "CompletableSubject.create()");
        this.saveSubject = completable;
        // Kept apart from the save pipeline, this caches the latest user in a behavior processor,
        // so a view that subscribes late still sees it.
        environment.getCurrentUser().observe().compose(bindToLifecycle()).subscribe(this.userSubject);
        // combineLatest emits nothing until the user stream and a submitted name have each
        // produced a value; the first merged user is saved and ends the stream, so the screen returns.
        Flowable userWithName = Flowable.combineLatest(environment.getCurrentUser().observe(), this.nameSubject, UserNameMerger.INSTANCE).take(1);
        // Completion is signalled only after the single save has run, because take(1) passes its
        // one item downstream before it completes.
        userWithName = userWithName.doOnComplete(new Action() {
            @Override
            public final void run() {
                EditProfilePresenter.this.saveSubject.onComplete();
            }
        });
        userWithName.compose(bindToLifecycle()).subscribe(new UserSaver(environment));
    }


    public final CompletableSubject getSaveSubject() {
        return this.saveSubject;
    }

    /**
     * Each call feeds the merge, but once the first name has been saved, later names have no
     * effect.
     */
    public final void submitName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.nameSubject.onNext(name);
    }

    public final BehaviorProcessor<User> getUserSubject() {
        return this.userSubject;
    }
}
