package com.selvalor.readonly.libs.db.room;

import androidx.room.g_2;
import androidx.room.j_2;
import androidx.room.l_2;
import androidx.room.t.f_2;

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
  private volatile BoardDao cachedBoardDao;

  private volatile UserDao cachedUserDao;

  private volatile LinkDao cachedLinkDao;

  @Override
  protected g_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g_2(this, _shadowTablesMap, _viewTables, "users","boards","links");
  }

  @Override
  protected g.s.a.c f(androidx.room.a _config) {
    // The version passed here must match the schema this callback creates and validates, or
    // opening the database goes down the migration path.
    final l_2 _openCallback = new l_2(_config, new l_2.a(5) {
      @Override
      public void a(g.s.a.b _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `name` TEXT NOT NULL, `photoUrl` TEXT NOT NULL, `provider` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `boards` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Deleting a board leaves its links in place with boardId cleared, which is why boardId is
        // the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `links` (`id` TEXT NOT NULL, `boardId` TEXT, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `photoUrl` TEXT NOT NULL, `photoPath` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `read` INTEGER NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `removed` INTEGER NOT NULL, `location` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`boardId`) REFERENCES `boards`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_links_boardId` ON `links` (`boardId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_links_title` ON `links` (`title`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_links_url` ON `links` (`url`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to the callback below, or the
        // stored schema is treated as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5acbd1c4c61a2ad6a47e714196bf3904')");
      }

      @Override
      public void b(g.s.a.b _db) {
        // Drops every table so the create step can rebuild them from scratch.
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `boards`");
        _db.execSQL("DROP TABLE IF EXISTS `links`");
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((j_2.b) AppDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void c(g.s.a.b _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((j_2.b) AppDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(g.s.a.b _db) {
        // Stores the open database before callbacks run so that registered callbacks can use it.
        AppDatabase_Impl.this.a_4 = _db;
        // Foreign keys are off by default in SQLite, so without this the SET NULL rule on
        // links.boardId would not fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        AppDatabase_Impl.this.o(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((j_2.b) AppDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(g.s.a.b _db) {
      }

      @Override
      public void f(g.s.a.b _db) {
        // Runs before validation and before the schema is compared.
        androidx.room.t.c.a(_db);
      }

      // Compares each table's expected columns, keys and indices with the live database and stops
      // at the first mismatch, returning a message that shows both sides.
      @Override
      protected l_2.b g(g.s.a.b _db) {
        final HashMap<String, f_2.a> _columnsUsers = new HashMap<String, f_2.a>(5);
        _columnsUsers.put("id", new f_2.a("id", "TEXT", true, 1, null, 1));
        _columnsUsers.put("email", new f_2.a("email", "TEXT", true, 0, null, 1));
        _columnsUsers.put("name", new f_2.a("name", "TEXT", true, 0, null, 1));
        _columnsUsers.put("photoUrl", new f_2.a("photoUrl", "TEXT", true, 0, null, 1));
        _columnsUsers.put("provider", new f_2.a("provider", "TEXT", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysUsers = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesUsers = new HashSet<f_2.d>(0);
        final f_2 _infoUsers = new f_2("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final f_2 _existingUsers = f_2.a(_db, "users");
        // Any mismatch, including a missing table, fails the open and reports the user model class
        // named in the message.
        if (! _infoUsers.equals(_existingUsers)) {
          return new l_2.b(false, "users(com.selvalor.readonly.models.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, f_2.a> _columnsBoards = new HashMap<String, f_2.a>(2);
        _columnsBoards.put("id", new f_2.a("id", "TEXT", true, 1, null, 1));
        _columnsBoards.put("name", new f_2.a("name", "TEXT", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysBoards = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesBoards = new HashSet<f_2.d>(0);
        final f_2 _infoBoards = new f_2("boards", _columnsBoards, _foreignKeysBoards, _indicesBoards);
        final f_2 _existingBoards = f_2.a(_db, "boards");
        if (! _infoBoards.equals(_existingBoards)) {
          return new l_2.b(false, "boards(com.selvalor.readonly.models.Board).\n"
                  + " Expected:\n" + _infoBoards + "\n"
                  + " Found:\n" + _existingBoards);
        }
        final HashMap<String, f_2.a> _columnsLinks = new HashMap<String, f_2.a>(13);
        _columnsLinks.put("id", new f_2.a("id", "TEXT", true, 1, null, 1));
        _columnsLinks.put("boardId", new f_2.a("boardId", "TEXT", false, 0, null, 1));
        _columnsLinks.put("title", new f_2.a("title", "TEXT", true, 0, null, 1));
        _columnsLinks.put("url", new f_2.a("url", "TEXT", true, 0, null, 1));
        _columnsLinks.put("photoUrl", new f_2.a("photoUrl", "TEXT", true, 0, null, 1));
        _columnsLinks.put("photoPath", new f_2.a("photoPath", "TEXT", true, 0, null, 1));
        _columnsLinks.put("favorite", new f_2.a("favorite", "INTEGER", true, 0, null, 1));
        _columnsLinks.put("archived", new f_2.a("archived", "INTEGER", true, 0, null, 1));
        _columnsLinks.put("read", new f_2.a("read", "INTEGER", true, 0, null, 1));
        _columnsLinks.put("created", new f_2.a("created", "INTEGER", true, 0, null, 1));
        _columnsLinks.put("modified", new f_2.a("modified", "INTEGER", true, 0, null, 1));
        _columnsLinks.put("removed", new f_2.a("removed", "INTEGER", true, 0, null, 1));
        _columnsLinks.put("location", new f_2.a("location", "TEXT", true, 0, null, 1));
        // Must match the FOREIGN KEY clause in the create statement exactly, including the SET
        // NULL and NO ACTION actions.
        final HashSet<f_2.b> _foreignKeysLinks = new HashSet<f_2.b>(1);
        _foreignKeysLinks.add(new f_2.b("boards", "SET NULL", "NO ACTION", Arrays.asList("boardId"), Arrays.asList("id")));
        // Index names and columns must match the CREATE INDEX statements, or validation fails on
        // every open.
        final HashSet<f_2.d> _indicesLinks = new HashSet<f_2.d>(3);
        _indicesLinks.add(new f_2.d("index_links_boardId", false, Arrays.asList("boardId")));
        _indicesLinks.add(new f_2.d("index_links_title", false, Arrays.asList("title")));
        _indicesLinks.add(new f_2.d("index_links_url", false, Arrays.asList("url")));
        final f_2 _infoLinks = new f_2("links", _columnsLinks, _foreignKeysLinks, _indicesLinks);
        final f_2 _existingLinks = f_2.a(_db, "links");
        if (! _infoLinks.equals(_existingLinks)) {
          return new l_2.b(false, "links(com.selvalor.readonly.models.Link).\n"
                  + " Expected:\n" + _infoLinks + "\n"
                  + " Found:\n" + _existingLinks);
        }
        // Reached only when all three tables match.
        return new l_2.b(true, null);
      }
    }, "5acbd1c4c61a2ad6a47e714196bf3904", "415af2016fb486edf6732165eca3b46a");
    // Carries over the configured context and database name and attaches this open callback to the
    // helper.
    final g.s.a.c.b.a _sqliteConfigBuilder = g.s.a.c.b.a(_config.b);
    _sqliteConfigBuilder.c(_config.c);
    _sqliteConfigBuilder.b(_openCallback);
    final g.s.a.c.b _sqliteConfig = _sqliteConfigBuilder.a();
    final g.s.a.c _helper = _config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public UserDao userDao() {
    // Double-checked locking: the volatile field lets the fast path skip the lock, and the second
    // check inside the lock keeps a race from creating two instances.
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
