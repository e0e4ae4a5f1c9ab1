/*
 * Drives DatabaseRepository, built with a plain Gson, through board, link and user writes and
 * reads their change events back. Each test keys its data by a uid with System.nanoTime appended,
 * so data left by earlier runs never lands in its streams. changes flattens events into strings
 * for a single list comparison. The last test instead builds the app's own Gson and checks how it
 * reads a bad date.
 */
package com.selvalor.readonly.libs.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.selvalor.readonly.AppModule;
import com.selvalor.readonly.libs.gson.DateDeserializer;
import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.models.User;

import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRepositoryTest {

    /**
     * Shared by every test in the class. It uses a plain Gson, not the one the app builds in
     * AppModule.
     */
    private final DatabaseRepository repository = new DatabaseRepository(new Gson(), null);

    /**
     * Renders each event as its change type alone when the payload is null, as with the FINISHED
     * marker, and otherwise as the type and the payload's toString joined by a space.
     */
    private static <T> List<String> changes(TestSubscriber<Pair<ChangeType, T>> events) {
        List<String> changes = new ArrayList<>();
        for (Pair<ChangeType, T> event : events.values()) {
            changes.add(event.getSecond() == null ? event.getFirst().name() : event.getFirst() + " " + event.getSecond());
        }
        return changes;
    }

    @Test
    public void boardWritesReachObserveBoardsAsAddedChangedRemoved() {
        String uid = "boards-" + System.nanoTime();
        // Subscribes before any write, so the added, changed and removed events all arrive live on
        // this stream.
        TestSubscriber<Pair<ChangeType, Board>> events = repository.observeBoards(uid).test();
        String id = repository.newBoardId();
        // Each newBoardId call is expected to give a fresh id.
        assertNotEquals(id, repository.newBoardId());

        repository.writeBoard(uid, new Board(id, "Reading", 0));
        // updateBoard takes only the fields to change. The CHANGED and REMOVED payloads are
        // expected to keep the id and the count of 0 from the original write.
        repository.updateBoard(uid, id, Map.of("name", "Later"));
        repository.removeBoard(uid, id);

        List<String> changes = changes(events);
        // FINISHED is set aside so that only the live changes are compared in order. Under a fresh
        // uid it is expected to come first, before any change, as the last assertion checks.
        changes.removeIf("FINISHED"::equals);
        assertEquals(List.of(
                "ADDED " + new Board(id, "Reading", 0),
                "CHANGED " + new Board(id, "Later", 0),
                "REMOVED " + new Board(id, "Later", 0)), changes);
        assertEquals("FINISHED", changes(events).get(0));
    }

    @Test
    public void linkUpdatesKeepTheOtherFields() {
        String uid = "links-" + System.nanoTime();
        Link link = new Link();
        link.setId(repository.newLinkId());
        link.setTitle("Page");
        link.setUrl("https://a.example/");
        repository.writeLink(uid, link);

        // Subscribing after the write, the link is expected to arrive as ADDED from the stored
        // data.
        TestSubscriber<Pair<ChangeType, Link>> events = repository.observeLinks(uid).test();
        repository.updateLink(uid, link.getId(), Map.of("favorite", true));
        repository.removeLink(uid, link.getId());

        List<Pair<ChangeType, Link>> values = new ArrayList<>(events.values());
        values.removeIf(event -> event.getFirst() == ChangeType.FINISHED);
        assertEquals(ChangeType.ADDED, values.get(0).getFirst());
        assertEquals(link, values.get(0).getSecond());
        // From here the expected payload has favorite set to true. The CHANGED and REMOVED events
        // must equal the written link with only that field changed, so the partial update keeps
        // title, url and id.
        link.setFavorite(true);
        assertEquals(new Pair<>(ChangeType.CHANGED, link), values.get(1));
        assertEquals(new Pair<>(ChangeType.REMOVED, link), values.get(2));
    }

    @Test
    public void observeUserOrDefaultGivesTheDefaultForAnAbsentUser() {
        User fallback = new User("nobody", "n@example.com", "N", "", "password");
        // assertSame requires the very fallback instance to be emitted for a uid that has no
        // stored user.
        assertSame(fallback, repository.observeUserOrDefault("nobody-" + System.nanoTime(), fallback).blockingFirst());

        User stored = new User("u-" + System.nanoTime(), "s@example.com", "S", "", "password");
        repository.writeUser(stored);
        // Once the user is written, both observeUser and observeUserOrDefault are expected to give
        // an equal user rather than the fallback.
        assertEquals(stored, repository.observeUser(stored.getId()).blockingFirst());
        assertEquals(stored, repository.observeUserOrDefault(stored.getId(), fallback).blockingFirst());
    }

    @Test
    public void endedSubscriptionsLeaveNoListenerBehind() {
        String uid = "ended-" + System.nanoTime();
        User user = new User(uid, "e@example.com", "E", "", "password");
        // Each observer is subscribed and disposed at once, before any data exists. A listener
        // left registered would then log when the writes below land.
        repository.observeUser(uid).test().dispose();
        repository.observeUserOrDefault(uid, user).test().dispose();
        repository.observeBoards(uid).test().dispose();
        repository.observeLinks(uid).test().dispose();

        // Each listener logs what it hears; the writes themselves log "write...".
        List<String> heard = new ArrayList<>();
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                heard.add(message);
            }
        };
        Timber.plant(tree);
        try {
            repository.writeUser(user);
            repository.writeBoard(uid, new Board(repository.newBoardId(), "Reading", 0));
            Link link = new Link();
            link.setId(repository.newLinkId());
            repository.writeLink(uid, link);
        } finally {
            Timber.uproot(tree);
        }
        // Only the writes' own messages are dropped, so anything left must have come from a
        // listener that outlived its disposal.
        heard.removeIf(message -> message.startsWith("write"));
        assertEquals(List.of(), heard);
    }

    @Test
    public void theAppsGsonReadsAMalformedDateAsNow() {
        // Built through AppModule with DateDeserializer, as the app builds it, unlike the
        // repository's plain Gson.
        Gson gson = new AppModule(RuntimeEnvironment.getApplication()).provideGson(new DateDeserializer());
        long before = System.currentTimeMillis();
        // The string is not a parseable date. A result no earlier than the moment taken just
        // before parsing means it was read as the current time.
        assertTrue(gson.fromJson("\"yesterday\"", Date.class).getTime() >= before);
    }
}
