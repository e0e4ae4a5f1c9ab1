/*
 * Implements AppDatabase for Room by describing the users, boards and links tables, creating them
 * on a fresh database, and comparing an existing database's tables against that description.
 * createOpenHelper wraps a RoomOpenHelper delegate in the platform SQLite helper, and that
 * delegate's callbacks create, drop, validate and open the database. Each open turns on foreign
 * keys and starts the invalidation tracker on the same three tables that clearAllTables empties.
 * Each DAO is built lazily, once per database instance.
 */
package com.selvalor.readonly.libs.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selvalor.readonly.libs.db.room.dao.BoardDao;
import com.selvalor.readonly.libs.db.room.dao.BoardDaoImpl;
import com.selvalor.readonly.libs.db.room.dao.LinkDao;
import com.selvalor.readonly.libs.db.room.dao.LinkDaoImpl;
import com.selvalor.readonly.libs.db.room.dao.UserDao;
import com.selvalor.readonly.libs.db.room.dao.UserDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is filled once by its getter; volatile lets the unlocked first
   * check see an instance published inside the synchronized block.
   */
  private volatile BoardDao cachedBoardDao;

  private volatile UserDao cachedUserDao;

  private volatile LinkDao cachedLinkDao;

  /**
   * Tracks changes to the three tables by name; the empty maps mean no FTS shadow tables and no
   * views need mapping to base tables.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","boards","links");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _config) {
    // 5 is the schema version; the first hash string is the same value createAllTables stores in
    // room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // NOT NULL flags here must agree with the notNull values in onValidateSchema, or a freshly
        // created database would fail its own validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `name` TEXT NOT NULL, `photoUrl` TEXT NOT NULL, `provider` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `boards` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // boardId is the only nullable column; deleting board b1 keeps its links but sets their
        // boardId to NULL, and this works only while foreign keys are on, which onOpen ensures.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `links` (`id` TEXT NOT NULL, `boardId` TEXT, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `photoUrl` TEXT NOT NULL, `photoPath` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `read` INTEGER NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `removed` INTEGER NOT NULL, `location` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`boardId`) REFERENCES `boards`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // Non-unique indexes on boardId, title and url; their names must match the Index entries
        // in onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_links_boardId` ON `links` (`boardId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_links_title` ON `links` (`title`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_links_url` ON `links` (`url`)");
        // INSERT OR REPLACE on a fixed id keeps a single identity row, so running creation again
        // overwrites it instead of adding one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5acbd1c4c61a2ad6a47e714196bf3904')");
      }

      // Drops the three entity tables, then tells each registered callback about the destructive
      // migration; the null check covers a database built without callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `boards`");
        _db.execSQL("DROP TABLE IF EXISTS `links`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards creation to the registered callbacks; creating the tables happens in
      // createAllTables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so the tracker setup and the callbacks below work against this open
        // connection.
        AppDatabase_Impl.this.mDatabase = _db;
        // SQLite enforces foreign keys per connection and starts with them off, so this runs on
        // every open; without it, deleting a board would leave its links pointing at a missing id.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Starts change tracking for the tables named in createInvalidationTracker before user
        // callbacks get a chance to write.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // For each table, builds the expected shape, reads the actual one with TableInfo.read, and
      // returns at the first mismatch, so tables after it go unchecked. In each Column, the
      // boolean is notNull and the next number is the column's position in the primary key, 0
      // meaning not part of it.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(5);
        _columnsUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUsers.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", true, 0, null, 1));
        _columnsUsers.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          // The message names the table and its entity class and prints the expected shape beside
          // the found one.
          return new RoomOpenHelper.ValidationResult(false, "users(com.selvalor.readonly.models.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsBoards = new HashMap<String, TableInfo.Column>(2);
        _columnsBoards.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBoards.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoards = new TableInfo("boards", _columnsBoards, _foreignKeysBoards, _indicesBoards);
        final TableInfo _existingBoards = TableInfo.read(_db, "boards");
        if (! _infoBoards.equals(_existingBoards)) {
          return new RoomOpenHelper.ValidationResult(false, "boards(com.selvalor.readonly.models.Board).\n"
                  + " Expected:\n" + _infoBoards + "\n"
                  + " Found:\n" + _existingBoards);
        }
        final HashMap<String, TableInfo.Column> _columnsLinks = new HashMap<String, TableInfo.Column>(13);
        _columnsLinks.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // false matches the nullable boardId column in createAllTables.
        _columnsLinks.put("boardId", new TableInfo.Column("boardId", "TEXT", false, 0, null, 1));
        _columnsLinks.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsLinks.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsLinks.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", true, 0, null, 1));
        _columnsLinks.put("photoPath", new TableInfo.Column("photoPath", "TEXT", true, 0, null, 1));
        _columnsLinks.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsLinks.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, 1));
        _columnsLinks.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
        _columnsLinks.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsLinks.put("modified", new TableInfo.Column("modified", "INTEGER", true, 0, null, 1));
        _columnsLinks.put("removed", new TableInfo.Column("removed", "INTEGER", true, 0, null, 1));
        _columnsLinks.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinks = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, then
        // local and referenced columns; they must mirror the FOREIGN KEY clause in
        // createAllTables.
        _foreignKeysLinks.add(new TableInfo.ForeignKey("boards", "SET NULL", "NO ACTION", Arrays.asList("boardId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLinks = new HashSet<TableInfo.Index>(3);
        // false marks each index as non-unique.
        _indicesLinks.add(new TableInfo.Index("index_links_boardId", false, Arrays.asList("boardId")));
        _indicesLinks.add(new TableInfo.Index("index_links_title", false, Arrays.asList("title")));
        _indicesLinks.add(new TableInfo.Index("index_links_url", false, Arrays.asList("url")));
        final TableInfo _infoLinks = new TableInfo("links", _columnsLinks, _foreignKeysLinks, _indicesLinks);
        final TableInfo _existingLinks = TableInfo.read(_db, "links");
        if (! _infoLinks.equals(_existingLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "links(com.selvalor.readonly.models.Link).\n"
                  + " Expected:\n" + _infoLinks + "\n"
                  + " Found:\n" + _existingLinks);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5acbd1c4c61a2ad6a47e714196bf3904", "415af2016fb486edf6732165eca3b46a");
    // The SQLite helper takes its context and file name from Room's configuration, with
    // RoomOpenHelper as the callback so create, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(_config.context);
    _sqliteConfigBuilder.name(_config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The configured factory decides which concrete helper implementation is used.
    final SupportSQLiteOpenHelper _helper = _config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless main-thread queries were allowed, since the deletes and
    // VACUUM below block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks to commit, so the delete order cannot break the links-to-boards
      // constraint partway through; once every table is empty, nothing is left to violate.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `links`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `boards`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, even when it fails, to checkpoint the write-ahead log
      // into the main file; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction; if an outer transaction is still open on this
      // connection, endTransaction above did not end it, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two racing threads from each building one.
    if (cachedUserDao != null) {
      return cachedUserDao;
    } else {
      synchronized(this) {
        if(cachedUserDao == null) {
          cachedUserDao = new UserDaoImpl(this);
        }
        return cachedUserDao;
      }
    }
  }

  @Override
  public LinkDao linkDao() {
    // Same lazy single-instance pattern as userDao.
    if (cachedLinkDao != null) {
      return cachedLinkDao;
    } else {
      synchronized(this) {
        if(cachedLinkDao == null) {
          cachedLinkDao = new LinkDaoImpl(this);
        }
        return cachedLinkDao;
      }
    }
  }

  @Override
  public BoardDao boardDao() {
    // Same lazy single-instance pattern as userDao.
    if (cachedBoardDao != null) {
      return cachedBoardDao;
    } else {
      synchronized(this) {
        if(cachedBoardDao == null) {
          cachedBoardDao = new BoardDaoImpl(this);
        }
        return cachedBoardDao;
      }
    }
  }
}
