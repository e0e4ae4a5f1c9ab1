/*
 * Reads and writes Link rows in the links table of a Room database. The writes (insert, update and
 * the two deletes) run on the calling thread, each inside its own transaction, and insertAsync
 * wraps insert in a Completable. Reads either return a list or a single link at once, or are
 * Flowables built by observe and observeCount that rerun their query whenever Room reports a
 * change to links. All statement binding goes through bindLink and all cursor reading through
 * readLink, so both must agree with the column layout in COLUMNS.
 */
package com.selvalor.readonly.libs.db.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvalor.readonly.models.Link;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LinkDaoImpl implements LinkDao {
  // The order here fixes the placeholder positions: bindLink fills them as 1 to 13 in exactly this
  // order, and the insert query has 13 question marks to match.
  private static final String COLUMNS = "`id`,`boardId`,`title`,`url`,`photoUrl`,`photoPath`,`favorite`,`archived`,`read`,`created`,`modified`,`removed`,`location`";

  private final RoomDatabase db;

  private final EntityInsertionAdapter<Link> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<Link> updateAdapter;

  // A shared statement is compiled once and reused; execute acquires it, binds the id, runs it and
  // releases it afterwards.
  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public LinkDaoImpl(final RoomDatabase db) {
    this.db = db;
    // With OR REPLACE, inserting a link whose id already exists overwrites that row instead of
    // failing, so insert also serves as an upsert.
    this.insertionAdapter = new EntityInsertionAdapter<Link>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `links` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Link value) {
        bindLink(stmt, value);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Link>(db) {
      @Override
      public String createQuery() {
        // The fourteenth placeholder is the WHERE id. An id that is not in the table updates
        // nothing rather than inserting, and a constraint conflict aborts the statement.
        return "UPDATE OR ABORT `links` SET `id` = ?,`boardId` = ?,`title` = ?,`url` = ?,`photoUrl` = ?,`photoPath` = ?,`favorite` = ?,`archived` = ?,`read` = ?,`created` = ?,`modified` = ?,`removed` = ?,`location` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Link value) {
        bindLink(stmt, value);
        // bindLink has filled positions 1 to 13, so the same id is bound again as the WHERE key;
        // the row keeps its id and only the other columns change.
        stmt.bindString(14, value.getId());
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM links WHERE id = ?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM links";
      }
    };
  }

  // boardId is the only field bound as NULL when absent; every other string is bound directly.
  // Booleans are stored as 1 or 0, for example favorite true becomes 1.
  private static void bindLink(final SupportSQLiteStatement stmt, final Link value) {
    stmt.bindString(1, value.getId());
    if (value.getBoardId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getBoardId());
    }
    stmt.bindString(3, value.getTitle());
    stmt.bindString(4, value.getUrl());
    stmt.bindString(5, value.getPhotoUrl());
    stmt.bindString(6, value.getPhotoPath());
    stmt.bindLong(7, value.getFavorite() ? 1 : 0);
    stmt.bindLong(8, value.getArchived() ? 1 : 0);
    stmt.bindLong(9, value.getRead() ? 1 : 0);
    stmt.bindLong(10, value.getCreated());
    stmt.bindLong(11, value.getModified());
    stmt.bindLong(12, value.getRemoved());
    stmt.bindString(13, value.getLocation());
  }

  // Columns are looked up by name, so their order in SELECT * does not matter, but a missing
  // column throws. Any non-zero int reads back as true.
  private static Link readLink(final Cursor cursor) {
    final Link link = new Link();
    link.setId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    link.setBoardId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "boardId")));
    link.setTitle(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")));
    link.setUrl(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "url")));
    link.setPhotoUrl(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "photoUrl")));
    link.setPhotoPath(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "photoPath")));
    link.setFavorite(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "favorite")) != 0);
    link.setArchived(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "archived")) != 0);
    link.setRead(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "read")) != 0);
    link.setCreated(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "created")));
    link.setModified(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "modified")));
    link.setRemoved(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "removed")));
    link.setLocation(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "location")));
    return link;
  }

  // Arguments are bound to 1-based positions in the order given, and a null argument becomes SQL
  // NULL. Under SQL rules a comparison such as boardId = NULL matches no row, so
  // observeByBoardId(null) emits empty lists.
  private static RoomSQLiteQuery query(final String sql, final String... args) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        statement.bindNull(i + 1);
      } else {
        statement.bindString(i + 1, args[i]);
      }
    }
    return statement;
  }

  // The list is sized to the row count up front, and the finally block closes the cursor even if
  // reading a row throws.
  private List<Link> readList(final RoomSQLiteQuery statement) {
    final Cursor cursor = DBUtil.query(db, statement, false, null);
    try {
      final List<Link> result = new ArrayList<Link>(cursor.getCount());
      while (cursor.moveToNext()) {
        result.add(readLink(cursor));
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  private Link readFirst(final RoomSQLiteQuery statement) {
    final Cursor cursor = DBUtil.query(db, statement, false, null);
    try {
      // Returns null when the query finds no row.
      return cursor.moveToFirst() ? readLink(cursor) : null;
    } finally {
      cursor.close();
    }
  }

  // Re-runs the query and emits a fresh list whenever the links table changes.
  private Flowable<List<Link>> observe(final String sql, final String... args) {
    // The arguments are bound once, when observe is called, so every rerun of this Flowable uses
    // the same values.
    final RoomSQLiteQuery statement = query(sql, args);
    // Only the links table is watched, and any write to it reruns the query and emits a whole new
    // list.
    return RxRoom.createFlowable(db, false, new String[]{"links"}, new Callable<List<Link>>() {
      @Override
      public List<Link> call() {
        return readList(statement);
      }
    });
  }

  private Flowable<Integer> observeCount(final String sql) {
    final RoomSQLiteQuery statement = query(sql);
    return RxRoom.createFlowable(db, false, new String[]{"links"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
          // COUNT(*) always yields one row; the fallback of 0 covers an empty cursor.
          return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
          cursor.close();
        }
      }
    });
  }

  // A null arg binds nothing, which deleteAll relies on because its statement has no placeholder.
  // The statement is released in finally, so it is reusable even after a failed delete.
  private void execute(final SharedSQLiteStatement shared, final String arg) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = shared.acquire();
    if (arg != null) {
      stmt.bindString(1, arg);
    }
    db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      shared.release(stmt);
    }
  }

  @Override
  public void insert(final Link... items) {
    db.assertNotSuspendingTransaction();
    // All items share one transaction: if insert(a, b) fails on b, setTransactionSuccessful is
    // never reached and a is rolled back as well.
    db.beginTransaction();
    try {
      insertionAdapter.insert(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Completable insertAsync(final Link... items) {
    // Nothing is written until the Completable is subscribed, and the insert then runs on the
    // subscriber's thread.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        insert(items);
        return null;
      }
    });
  }

  @Override
  public void update(final Link... item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Each item is updated by its own id within the single transaction.
      updateAdapter.handleMultiple(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    execute(deleteAllStatement, null);
  }

  @Override
  public void deleteById(final String id) {
    execute(deleteByIdStatement, id);
  }

  @Override
  public Flowable<Integer> count() {
    // Counts every row, including removed and archived links, unlike countFavorites.
    return observeCount("SELECT COUNT(*) FROM links");
  }

  @Override
  public Flowable<Integer> countFavorites() {
    return observeCount("SELECT COUNT(*) FROM links WHERE favorite = 1 AND removed = 0");
  }

  @Override
  public Flowable<List<Link>> observeByBoardId(final String boardId) {
    // removed is 0 for live links, and observeRemoved treats any value above 0 as removed.
    // Archived links are left out here and newest created come first.
    return observe("SELECT * FROM links WHERE boardId = ? AND removed = 0 AND archived = 0 ORDER BY created DESC", boardId);
  }

  @Override
  public Flowable<List<Link>> observeAll() {
    // This returns the same rows as observeAllSorted but in no defined order.
    return observe("SELECT * FROM links WHERE removed = 0 AND archived = 0");
  }

  @Override
  public Flowable<List<Link>> observeAllSorted() {
    return observe("SELECT * FROM links WHERE removed = 0 AND archived = 0 ORDER BY created DESC");
  }

  @Override
  public Flowable<List<Link>> observeFavorites() {
    // Favorites include archived links and exclude only removed ones.
    return observe("SELECT * FROM links WHERE favorite = 1 AND removed = 0 ORDER BY created DESC");
  }

  @Override
  public Flowable<List<Link>> getArchivedLinks() {
    return observe("SELECT * FROM links WHERE archived = 1 AND removed = 0 ORDER BY created DESC");
  }

  @Override
  public List<Link> findAll() {
    db.assertNotSuspendingTransaction();
    // The result includes removed and archived rows and is read once, not observed.
    return readList(query("SELECT * FROM links"));
  }

  @Override
  public Flowable<List<Link>> observeUnread() {
    return observe("SELECT * FROM links WHERE read = 0 AND removed = 0 ORDER BY created DESC");
  }

  @Override
  public Link findById(final String id) {
    db.assertNotSuspendingTransaction();
    return readFirst(query("SELECT * FROM links WHERE id = ? LIMIT 1", id));
  }

  @Override
  public Maybe<Link> observeById(final String id) {
    // The query runs once per subscription and does not rerun on table changes, unlike the
    // Flowable reads.
    final RoomSQLiteQuery statement = query("SELECT * FROM links WHERE id = ? LIMIT 1", id);
    // An absent link completes the Maybe without a value.
    return Maybe.fromCallable(new Callable<Link>() {
      @Override
      public Link call() {
        return readFirst(statement);
      }
    });
  }

  @Override
  public Flowable<List<Link>> observeRemoved() {
    return observe("SELECT * FROM links WHERE removed > 0 ORDER BY removed DESC");
  }

  @Override
  public Link findByUrl(final String url) {
    db.assertNotSuspendingTransaction();
    return readFirst(query("SELECT * FROM links WHERE url = ? LIMIT 1", url));
  }

  @Override
  public Flowable<List<Link>> findByBoardId(final String boardId) {
    // Unlike observeByBoardId, this does not filter out removed or archived links, and it applies
    // no ordering.
    return observe("SELECT * FROM links WHERE boardId = ?", boardId);
  }

  @Override
  public Flowable<List<Link>> search(final String likePattern) {
    // The caller supplies the wildcards. For example, %news% matches a link whose title or url
    // contains news. The same pattern is bound to both placeholders.
    return observe("SELECT * FROM links WHERE (title LIKE ? OR url LIKE ?) AND removed = 0 ORDER BY created DESC", likePattern, likePattern);
  }

  @Override
  public Flowable<List<Link>> getLinksToSave() {
    return observe("SELECT * FROM links WHERE location = '' AND removed = 0");
  }
}
