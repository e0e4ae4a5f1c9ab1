/*
 * Writes User rows to the users table over a Room database. Insert replaces a user with the same
 * id, update rewrites the row found by the user's id, and deleteAll empties the table. Each write
 * runs in its own transaction. The deferred insert runs only when its Completable is subscribed,
 * on the subscriber's thread.
 */
package com.selvalor.readonly.libs.db.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvalor.readonly.models.User;

import io.reactivex.Completable;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<User> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<User> updateAdapter;

  public UserDaoImpl(final RoomDatabase db) {
    this.db = db;
    // Binds five columns in the order id, email, name, photoUrl, provider; a user whose id already
    // exists replaces that row.
    this.insertionAdapter = new EntityInsertionAdapter<User>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `users` (`id`,`email`,`name`,`photoUrl`,`provider`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final User value) {
        // A null field is written as SQL NULL through bindNull and is never passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhotoUrl());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProvider());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<User>(db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `users` SET `id` = ?,`email` = ?,`name` = ?,`photoUrl` = ?,`provider` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final User value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhotoUrl());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProvider());
        }
        // Parameter 6 is the WHERE key and holds the user's own id, so the row is found by id and
        // update never changes the id itself.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final User... items) {
    // Fails fast inside a suspending transaction, then inserts every item in one transaction, so a
    // failure on any item rolls back the whole batch.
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
  public Completable insertAsync(final User... items) {
    // Deferred until subscription. If the insert throws, the transaction rolls back and the error
    // goes to onError instead of to the caller.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(items);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public void update(final User... item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Updates all items together, and rows with no matching id are left unchanged.
      updateAdapter.handleMultiple(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Runs raw SQL on the writable database inside the open transaction, with no shared
      // statement. The delete is kept only if setTransactionSuccessful is reached before
      // endTransaction.
      db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM users");
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
