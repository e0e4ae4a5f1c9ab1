package com.selvalor.readonly.libs.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.models.User;

import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRepositoryTest {

    private final DatabaseRepository repository = new DatabaseRepository(new Gson(), null);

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
        TestSubscriber<Pair<ChangeType, Board>> events = repository.observeBoards(uid).test();
        String id = repository.newBoardId();
        assertNotEquals(id, repository.newBoardId());

        repository.writeBoard(uid, new Board(id, "Reading", 0));
        repository.updateBoard(uid, id, Map.of("name", "Later"));
        repository.removeBoard(uid, id);

        List<String> changes = changes(events);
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

        TestSubscriber<Pair<ChangeType, Link>> events = repository.observeLinks(uid).test();
        repository.updateLink(uid, link.getId(), Map.of("favorite", true));
        repository.removeLink(uid, link.getId());

        List<Pair<ChangeType, Link>> values = new ArrayList<>(events.values());
        values.removeIf(event -> event.getFirst() == ChangeType.FINISHED);
        assertEquals(ChangeType.ADDED, values.get(0).getFirst());
        assertEquals(link, values.get(0).getSecond());
        link.setFavorite(true);
        assertEquals(new Pair<>(ChangeType.CHANGED, link), values.get(1));
        assertEquals(new Pair<>(ChangeType.REMOVED, link), values.get(2));
    }

    @Test
    public void observeUserOrDefaultGivesTheDefaultForAnAbsentUser() {
        User fallback = new User("nobody", "n@example.com", "N", "", "password");
        assertSame(fallback, repository.observeUserOrDefault("nobody-" + System.nanoTime(), fallback).blockingFirst());

        User stored = new User("u-" + System.nanoTime(), "s@example.com", "S", "", "password");
        repository.writeUser(stored);
        assertEquals(stored, repository.observeUser(stored.getId()).blockingFirst());
        assertEquals(stored, repository.observeUserOrDefault(stored.getId(), fallback).blockingFirst());
    }
}
