/*
 * Exercises the Room link and board DAOs against a fresh in-memory AppDatabase for each test. open
 * builds the database and seeds boards b1 and b2 so links can point at them, and close releases it
 * afterwards. The link helper builds rows, and ids reduces query results to ordered id lists for
 * comparison. Together the tests cover the flag-filtered lists, live re-emission, search, board
 * deletion and update.
 */
package com.selvalor.readonly.libs.db.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.selvalor.readonly.libs.db.room.dao.LinkDao;
import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.Link;

import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkQueriesTest {

    /**
     * Rebuilt before every test, so no rows carry over between tests.
     */
    private AppDatabase database;
    private LinkDao links;

    @Before
    public void open() {
        // A direct executor runs the observed queries and the invalidation refresh synchronously.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries()
                .setQueryExecutor(Runnable::run)
                .build();
        links = database.linkDao();
        // The seeded boards let links reference b1 and b2, and they give the deletion test two
        // boards to count down from.
        database.boardDao().insert(new Board("b1", "Reading", 0), new Board("b2", "Cooking", 0));
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * Sets only id, board, title and url, so every flag keeps the Link default unless a test sets
     * it explicitly.
     */
    private static Link link(String id, String boardId, String title, String url) {
        Link link = new Link();
        link.setId(id);
        link.setBoardId(boardId);
        link.setTitle(title);
        link.setUrl(url);
        return link;
    }

    /**
     * Keeps query order, so each list assertion also checks the order the DAO returns rows in.
     */
    private static List<String> ids(List<Link> list) {
        List<String> ids = new ArrayList<>();
        for (Link link : list) {
            ids.add(link.getId());
        }
        return ids;
    }

    @Test
    public void listsFollowTheirFlagsAndReEmitOnChange() {
        Link plain = link("l1", "b1", "Plain", "https://a.example/1");
        Link favorite = link("l2", "b1", "Fav", "https://a.example/2");
        favorite.setFavorite(true);
        Link archived = link("l3", "b2", "Old", "https://a.example/3");
        archived.setArchived(true);
        // l4 is both trashed and a favorite, so it tests which of the two flags the favorite
        // queries honour.
        Link trashed = link("l4", "b2", "Gone", "https://a.example/4");
        trashed.setRemoved(5L);
        trashed.setFavorite(true);
        links.insert(plain, favorite, archived, trashed);

        // The archived l3 and trashed l4 are expected to stay out of the plain list.
        assertEquals(List.of("l1", "l2"), ids(links.observeAll().blockingFirst()));
        // Only l2 is expected here: the removed mark keeps the favorite l4 out, and the count of 1
        // below agrees.
        assertEquals(List.of("l2"), ids(links.observeFavorites().blockingFirst()));
        assertEquals(List.of("l3"), ids(links.getArchivedLinks().blockingFirst()));
        assertEquals(List.of("l4"), ids(links.observeRemoved().blockingFirst()));
        assertEquals(Integer.valueOf(1), links.countFavorites().blockingFirst());

        // test() subscribes at once, and with the direct query executor the first emission arrives
        // before the next line runs.
        TestSubscriber<List<Link>> board = links.observeByBoardId("b1").test();
        board.assertValueCount(1);
        Link added = link("l5", "b1", "New", "https://a.example/5");
        // Inserting into the observed table makes Room re-run the query, which gives a second
        // emission holding l1, l2 and l5, three rows.
        links.insert(added);
        board.assertValueCount(2);
        assertEquals(3, board.values().get(1).size());
        board.cancel();
    }

    @Test
    public void searchMatchesTitleOrUrlAndSkipsTheTrash() {
        // These links have a null board id, which shows that search and save queries need no
        // board.
        Link byTitle = link("l1", null, "Kotlin tips", "https://a.example/x");
        Link byUrl = link("l2", null, "Other", "https://kotlinlang.example/");
        Link trashed = link("l3", null, "Kotlin old", "https://a.example/y");
        trashed.setRemoved(1L);
        Link saved = link("l4", null, "Saved", "https://a.example/z");
        saved.setLocation("/files/l4.html");
        links.insert(byTitle, byUrl, trashed, saved);

        // The pattern carries its own % wildcards, and lower-case kotlin is expected to match l1
        // by title and l2 by url. The trashed l3 is expected to be skipped even though its title
        // matches.
        assertEquals(List.of("l1", "l2"), ids(links.search("%kotlin%").blockingFirst()));
        // l3 is out because it is trashed and l4 because it already has a location, which leaves
        // l1 and l2.
        assertEquals(List.of("l1", "l2"), ids(links.getLinksToSave().blockingFirst()));
        assertEquals("l2", links.findByUrl("https://kotlinlang.example/").getId());
        // An unknown url gives null rather than throwing.
        assertNull(links.findByUrl("https://nowhere.example/"));
    }

    @Test
    public void deletingABoardLeavesItsLinksWithoutABoard() {
        links.insert(link("l1", "b1", "One", "https://a.example/1"));
        // After b1 is deleted, its link l1 is expected to survive with a null board id rather than
        // being deleted with it.
        database.boardDao().deleteById("b1");
        assertNull(links.findById("l1").getBoardId());
        assertNull(database.boardDao().findById("b1"));
        // Only b2 is left of the two seeded boards.
        assertEquals(1, database.boardDao().findAll().blockingFirst().size());
    }

    @Test
    public void updateChangesTheStoredRow() {
        Link link = link("l1", "b1", "One", "https://a.example/1");
        links.insert(link);
        link.setRead(true);
        link.setBoardId("b2");
        // Both changed columns, the read flag and the board id, are expected to be stored by one
        // update call.
        links.update(link);
        // blockingGet reads a single value, so observeById is not a stream here.
        Link stored = links.observeById("l1").blockingGet();
        assertEquals(true, stored.getRead());
        assertEquals("b2", stored.getBoardId());
    }
}
