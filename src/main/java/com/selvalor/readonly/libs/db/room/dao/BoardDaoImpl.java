/*
 * Maps rows of the boards table to Board objects and back over a Room database, and pairs boards
 * with rows of the links table. Writes go through adapters and shared statements built once in the
 * constructor, and each write runs inside its own transaction. Single-board lookups query
 * synchronously and return null when nothing matches. List and link lookups return Flowables that
 * rerun their query whenever an observed table changes. The link-joining streams first collect
 * board ids from the cursor, pass them to fillLinks to load all matching links in batches, then
 * rewind the cursor and build the result objects.
 */
package com.selvalor.readonly.libs.db.room.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.BoardAndLinks;
import com.selvalor.readonly.models.Link;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BoardDaoImpl implements BoardDao {
  // Every query, statement and transaction below runs against this database.
  private final RoomDatabase db;

  // Binds a board's id and name to INSERT OR REPLACE, so inserting a board whose id already exists
  // replaces that row instead of failing.
  private final EntityInsertionAdapter<Board> insertionAdapter;

  // Rewrites a board's columns, finding the row by the board's own id.
  private final EntityDeletionOrUpdateAdapter<Board> updateAdapter;

  // Compiled once and reused across calls, so each acquire must be paired with a release, as
  // deleteById does in its finally block.
  private final SharedSQLiteStatement deleteByIdStatement;

  // Has no parameters; deleteAll acquires and releases it around a single transaction.
  private final SharedSQLiteStatement deleteAllStatement;

  public BoardDaoImpl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<Board>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `boards` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Board value) {
        // A null id or name is written as SQL NULL through bindNull and is never passed to
        // bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Board>(db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `boards` SET `id` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Board value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The third parameter is the WHERE key and holds the same id as the SET clause, so update
        // never changes a board's id. A board with no matching row updates nothing, and OR ABORT
        // stops the statement on a constraint conflict.
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the board id, which deleteById binds before each run.
        final String _query = "DELETE FROM boards WHERE id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM boards";
        return _query;
      }
    };
  }

  // Loads the links of every board id in the map into that id's list.
  private void fillLinks(final ArrayMap<String, ArrayList<Link>> _map) {
    Set<String> keySet = _map.keySet();
    // An empty map means there are no boards, so no query runs and nothing is filled.
    if(keySet.isEmpty()) {
      return;
    }

    // SQLite limits the number of bound parameters per statement (999 by default), so a larger map
    // is split. For example, 2500 keys become recursive calls with 999, 999 and 502 keys, and each
    // call falls through to the single-query path below.
    if(_map.size() > 999) {
      // split the map into chunks of 999 keys, one query per chunk
      ArrayMap<String, ArrayList<Link>> _tmpInnerMap = new ArrayMap<String, ArrayList<Link>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // Each chunk holds the same list objects as _map, so links added while filling a chunk
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == 999) {
          fillLinks(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Link>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk. When the size is an exact multiple of 999 the counter is
      // already 0, so no empty call is made.
      if(_tmpIndex > 0) {
        fillLinks(_tmpInnerMap);
      }
      // Returning here keeps the oversized map from also being queried in one statement.
      return;
    }

    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`boardId`,`title`,`url`,`photoUrl`,`photoPath`,`favorite`,`archived`,`read`,`created`,`modified`,`removed`,`location` FROM `links` WHERE `boardId` IN (");
    final int _inputSize = keySet.size();
    // Adds one placeholder per board id; three ids give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in key-set order starting at index 1. The order does not matter, because each row
    // is matched back to its list by its boardId value.
    for (String _item : keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs synchronously on the calling thread, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "boardId");
      // Without a boardId column, rows cannot be matched to a board, so every list keeps its
      // current contents; the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Any of these indices is -1 when its column is absent, and the matching field then keeps
      // whatever value Link's constructor gives it.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndex(_cursor, "boardId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndex(_cursor, "photoUrl");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndex(_cursor, "photoPath");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndex(_cursor, "favorite");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndex(_cursor, "archived");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndex(_cursor, "read");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndex(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "modified");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndex(_cursor, "removed");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndex(_cursor, "location");
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose boardId is not a key are skipped. Matching rows are appended, so each board's
        // links keep the cursor's row order.
        ArrayList<Link> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Link _item_1 = new Link();
          if (_cursorIndexOfId != -1) {
            _item_1.setId(_cursor.getString(_cursorIndexOfId));
          }
          if (_cursorIndexOfBoardId != -1) {
            _item_1.setBoardId(_cursor.getString(_cursorIndexOfBoardId));
          }
          if (_cursorIndexOfTitle != -1) {
            _item_1.setTitle(_cursor.getString(_cursorIndexOfTitle));
          }
          if (_cursorIndexOfUrl != -1) {
            _item_1.setUrl(_cursor.getString(_cursorIndexOfUrl));
          }
          if (_cursorIndexOfPhotoUrl != -1) {
            _item_1.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
          }
          if (_cursorIndexOfPhotoPath != -1) {
            _item_1.setPhotoPath(_cursor.getString(_cursorIndexOfPhotoPath));
          }
          if (_cursorIndexOfFavorite != -1) {
            // Flags are stored as integers: any nonzero value reads as true and 0 reads as false.
            _item_1.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
          }
          if (_cursorIndexOfArchived != -1) {
            _item_1.setArchived(_cursor.getInt(_cursorIndexOfArchived) != 0);
          }
          if (_cursorIndexOfRead != -1) {
            _item_1.setRead(_cursor.getInt(_cursorIndexOfRead) != 0);
          }
          if (_cursorIndexOfCreated != -1) {
            // created, modified and removed are read as longs.
            _item_1.setCreated(_cursor.getLong(_cursorIndexOfCreated));
          }
          if (_cursorIndexOfModified != -1) {
            _item_1.setModified(_cursor.getLong(_cursorIndexOfModified));
          }
          if (_cursorIndexOfRemoved != -1) {
            _item_1.setRemoved(_cursor.getLong(_cursorIndexOfRemoved));
          }
          if (_cursorIndexOfLocation != -1) {
            _item_1.setLocation(_cursor.getString(_cursorIndexOfLocation));
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Runs on the early return above as well as after the loop.
      _cursor.close();
    }
  }

  @Override
  public void update(final Board... item) {
    // Fails fast inside a suspending transaction. All items are then updated in one transaction,
    // so if any item throws, the whole batch rolls back.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapter.handleMultiple(item);
      // Reached only when every row was handled; endTransaction without this call rolls the work
      // back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    db.assertNotSuspendingTransaction();
    // The statement is shared, so it is bound on each call and handed back in finally, even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    // A null id binds NULL, and id = NULL matches no row, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public Board findById(final String id) {
    // Boards with an empty name count as missing. Because NULL != '' is not true in SQL, a board
    // with a NULL name is excluded as well.
    final String _sql = "SELECT * FROM boards WHERE id = ? AND name != '' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    db.assertNotSuspendingTransaction();
    // Queries synchronously on the caller's thread, after checking that no suspending transaction
    // is open.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final Board _result;
      // Only the first row is read, and the result is null when no board matches.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        final String _tmpName;
        _result = new Board();
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Hands the query object back for reuse, so it must not be touched after this point.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Board>> findAll() {
    final String _sql = "SELECT * FROM boards WHERE name != '' ORDER BY name ASC";
    // The query lives as long as the Flowable and is released from finalize, not after one run,
    // because it reruns each time the table changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only boards, so changes to links do not emit a new list.
    return RxRoom.createFlowable(db, false, new String[]{"boards"}, new Callable<List<Board>>() {
      @Override
      @SuppressWarnings("try")
      public List<Board> call() throws Exception {
        try(final Cursor _cursor = DBUtil.query(db, _statement, false, null);) {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Sized to the row count; rows arrive in name order and each becomes a new Board.
          final List<Board> _result = new ArrayList<Board>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Board _item;
            final String _tmpId;
            final String _tmpName;
            _item = new Board();
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _result.add(_item);
          }
          return _result;
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // Reuses the shared parameterless statement, releasing it in finally whether or not the delete
    // succeeds.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<BoardAndLinks>> findAllWithLinks() {
    // Applies the same empty-name filter and name ordering as findAll.
    final String _sql = "SELECT * FROM boards WHERE name != '' ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches links as well as boards, so the stream re-emits when either table changes.
    return RxRoom.createFlowable(db, false, new String[]{"links","boards"}, new Callable<List<BoardAndLinks>>() {
      @Override
      @SuppressWarnings("try")
      public List<BoardAndLinks> call() throws Exception {
        // The cursor is walked twice: once to gather ids and once to build the results.
        try(final Cursor _cursor = DBUtil.query(db, _statement, true, null);) {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final ArrayMap<String, ArrayList<Link>> _collectionLinks = new ArrayMap<String, ArrayList<Link>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfId);
            // A repeated id reuses its existing list, so each id appears once among the query's
            // bound parameters.
            if (_collectionLinks.get(_tmpKey) == null) {
              _collectionLinks.put(_tmpKey, new ArrayList<Link>());
            }
          }
          // Rewinds to before the first row so the second loop's moveToNext starts again at row 0.
          _cursor.moveToPosition(-1);
          // Fills the map's lists in place; the map itself gains no keys.
          fillLinks(_collectionLinks);
          final List<BoardAndLinks> _result = new ArrayList<BoardAndLinks>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BoardAndLinks _item;
            final Board _tmpBoard;
            // A Board is built unless both id and name are NULL, in which case the wrapper holds a
            // null board.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName))) {
              final Board _tmpBoard1;
              final String _tmpId;
              final String _tmpName;
              _tmpBoard1 = new Board();
              _tmpId = _cursor.getString(_cursorIndexOfId);
              _tmpBoard1.setId(_tmpId);
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpBoard1.setName(_tmpName);
              _tmpBoard = _tmpBoard1;
            }  else  {
              _tmpBoard = null;
            }
            // A miss in the map becomes an empty list, so every wrapper's list is non-null.
            ArrayList<Link> _tmpLinksCollection = _collectionLinks.get(_cursor.getString(_cursorIndexOfId));
            if (_tmpLinksCollection == null) {
              _tmpLinksCollection = new ArrayList<Link>();
            }
            _item = new BoardAndLinks(_tmpBoard,_tmpLinksCollection);
            _result.add(_item);
          }
          return _result;
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<BoardAndLinks> findWithLinksById(final String id) {
    // Emits null-free wrappers only if a board matched.
    final String _sql = "SELECT * FROM boards WHERE id = ? AND name != '' LIMIT 1";
    // The id is bound once here, and every rerun of the Flowable queries the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Watches both tables, so edits to this board's links trigger a new result.
    return RxRoom.createFlowable(db, false, new String[]{"links","boards"}, new Callable<BoardAndLinks>() {
      @Override
      @SuppressWarnings("try")
      public BoardAndLinks call() throws Exception {
        try(final Cursor _cursor = DBUtil.query(db, _statement, true, null);) {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final ArrayMap<String, ArrayList<Link>> _collectionLinks = new ArrayMap<String, ArrayList<Link>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfId);
            if (_collectionLinks.get(_tmpKey) == null) {
              _collectionLinks.put(_tmpKey, new ArrayList<Link>());
            }
          }
          _cursor.moveToPosition(-1);
          fillLinks(_collectionLinks);
          final BoardAndLinks _result;
          // The result is null when no board has this id, or when that board's name is empty or
          // NULL.
          if(_cursor.moveToFirst()) {
            final Board _tmpBoard;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName))) {
              final Board _tmpBoard1;
              final String _tmpId;
              final String _tmpName;
              _tmpBoard1 = new Board();
              _tmpId = _cursor.getString(_cursorIndexOfId);
              _tmpBoard1.setId(_tmpId);
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpBoard1.setName(_tmpName);
              _tmpBoard = _tmpBoard1;
            }  else  {
              _tmpBoard = null;
            }
            // Only this one board's links are loaded, because the map holds a single key at most.
            ArrayList<Link> _tmpLinksCollection = _collectionLinks.get(_cursor.getString(_cursorIndexOfId));
            if (_tmpLinksCollection == null) {
              _tmpLinksCollection = new ArrayList<Link>();
            }
            _result = new BoardAndLinks(_tmpBoard,_tmpLinksCollection);
          } else {
            _result = null;
          }
          return _result;
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Board findByName(final String name) {
    // Unlike findById, this query does not skip empty names, so findByName("") can return a board.
    // A null name binds NULL and matches nothing.
    final String _sql = "SELECT * FROM boards WHERE name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    db.assertNotSuspendingTransaction();
    // Queries synchronously on the caller's thread.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final Board _result;
      // Only the first matching row is read, and the result is null when there is none.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        final String _tmpName;
        _result = new Board();
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final Board... items) {
    // Inserts all items in one transaction, so an exception on any item rolls back the earlier
    // ones too.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Completable insertAsync(final Board... items) {
    // Nothing runs until subscription, and it runs on the subscriber's thread. If the insert
    // throws, the transaction rolls back and the error reaches onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(items);
          db.setTransactionSuccessful();
          // The Completable ignores the result, and null is the only value Void allows.
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }
}
