/*
 * Turns a shared page into a saved link. Intents carrying shared text are cleaned into a URL, and
 * the page is fetched, matched against the local database and written to the remote database for
 * the current user. Each resulting link is fed into linkInput, which drives the saved flag, the
 * retry output and the timed finish. All streams are built in the constructor and bound to the
 * lifecycle; the view reads results through the getters and sends its requests through retry and
 * requestClose.
 */
package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.selvalor.readonly.R;
import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.Optional;
import com.selvalor.readonly.libs.db.room.dao.LinkDao;
import com.selvalor.readonly.libs.firebase.DatabaseRepository;
import com.selvalor.readonly.libs.rx.transformers.Transformers;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.models.User;
import com.selvalor.readonly.ui.activities.AddLinkActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subjects.CompletableSubject;

import kotlin.Unit;

import org.jsoup.nodes.Document;

@SuppressLint("CheckResult")
public final class AddLinkPresenter extends ActivityViewModel<AddLinkActivity> {

    /**
     * Hub of the presenter: the intent chain publishes into it and three chains read from it. As a
     * PublishProcessor it keeps no value for later subscribers.
     */
    private final PublishProcessor<Link> linkInput;
    private final PublishProcessor<Unit> retrySubject;
    private final PublishProcessor<Unit> closeRequests;
    /**
     * The Behavior processors replay their latest value to each new subscriber, so a view that
     * subscribes later still gets the last flag, message or link.
     */
    private final BehaviorProcessor<Boolean> linkSavedSubject;
    private final BehaviorProcessor<Integer> messagesSubject;
    private final BehaviorProcessor<Link> savedLinkSubject;
    /**
     * Completes at most once; further onComplete calls from the timer, a close request or a logout
     * are ignored.
     */
    private final CompletableSubject finishedSubject;

    public AddLinkPresenter(final Environment environment) {
        super();

        linkInput = PublishProcessor.create();

        retrySubject = PublishProcessor.create();

        closeRequests = PublishProcessor.create();

        linkSavedSubject = BehaviorProcessor.create();

        messagesSubject = BehaviorProcessor.create();

        savedLinkSubject = BehaviorProcessor.create();

        finishedSubject = CompletableSubject.create();

        // Every saved link is reported as saved, because AcceptAllLinks maps each item to true.
        linkInput.map(AcceptAllLinks.INSTANCE)
            .compose(bindToLifecycle())
            .subscribe(linkSavedSubject);

        // Signals completion five seconds after the latest link, with that timer restarting on
        // each new link, or at once on a close request.
        Flowable.merge(
            linkInput.debounce(5000L, TimeUnit.MILLISECONDS),
            closeRequests
        ).compose(bindToLifecycle())
        .subscribe(new Consumer<Object>() {

            @Override
            public final void accept(Object t) {
                finishedSubject.onComplete();
            }
        });

        linkInput.compose(
            Transformers.takeWhen(retrySubject)
        ).compose(bindToLifecycle())
            .subscribe(savedLinkSubject);

        // Each logged-out signal posts the not_logged_in message and finishes, whether or not a
        // link is in progress.
        environment.getCurrentUser().observeLoggedOut()
            .compose(bindToLifecycle())
            .subscribe(new Consumer<Optional<User>>() {

                @Override
                public final void accept(Optional<User> optionalUser) {
                    messagesSubject.onNext(R.string.not_logged_in);
                    finishedSubject.onComplete();
                }
            });

        // Login is checked per intent, so an intent that arrives while logged out is dropped
        // before any fetch. switchMap drops a pending fetch when a newer URL arrives. Because the
        // fetch runs on the io scheduler, the lookup and write below run on that thread.
        getIntents()
            .filter(new Predicate<Intent>() {

                @Override
                public final boolean test(Intent it) {
                    return environment.getCurrentUser().isLoggedIn();
                }
            })
            .filter(HasSharedTextFilter.INSTANCE)
            .map(SharedTextExtractor.INSTANCE)
            .map(UrlCleaner.INSTANCE)
            .switchMap(DocumentFetcher.INSTANCE)
            .map(new Function<Document, Link>() {

                @Override
                public final Link apply(Document document) {
                    LinkDao linkDao = environment.getAppDatabase().linkDao();
                    String baseUri = document.baseUri();
                    // The lookup uses the base URI that Jsoup recorded for the fetched page.
                    Link link = linkDao.findByUrl(baseUri);

                    // An existing link is revived rather than duplicated: removed is reset to 0,
                    // modified is set to now, and the already-saved message is posted.
                    if (link != null) {
                        link.setRemoved(0L);
                        link.setModified(System.currentTimeMillis());
                        messagesSubject.onNext(R.string.message_link_already_saved);
                        return link;
                    }

                    return Link.Companion.of(
                            environment.getFirebaseDatabase().newLinkId(),
                            document
                    );
                }
            })
            .doOnNext(new Consumer<Link>() {
                @Override
                public final void accept(Link link) {
                    DatabaseRepository databaseRepository = environment.getFirebaseDatabase();
                    User user = environment.getCurrentUser().getUser();
                    String userId = user.getId();

                    // The write is issued before the link reaches linkInput, so the saved flag and
                    // the finish timer follow it.
                    databaseRepository.writeLink(userId, link);
                }
            })
            .compose(bindToLifecycle())
            .subscribe(linkInput);
    }

    /**
     * Each call signals takeWhen, which decides which links from linkInput reach getSavedLinks.
     */
    public final void retry() {
        retrySubject.onNext(Unit.INSTANCE);
    }

    public final void requestClose() {
        closeRequests.onNext(Unit.INSTANCE);
    }

    public final CompletableSubject getFinished() {
        return finishedSubject;
    }

    public final BehaviorProcessor<Boolean> getLinkSaved() {
        return linkSavedSubject;
    }

    public final BehaviorProcessor<Integer> getMessages() {
        return messagesSubject;
    }

    public final BehaviorProcessor<Link> getSavedLinks() {
        return savedLinkSubject;
    }
}
