/*
 * Wraps the Firebase Realtime Database for users, boards and links, each under its own top-level
 * node, with boards and links nested per user id. Writes go straight to the database and drop the
 * returned task, so callers are not told when a write completes or fails. Reads are cold RxJava
 * Flowables: each subscription attaches its own listeners, turns each snapshot into a model by
 * round-tripping its value through the shared Gson, and detaches the listeners when the
 * subscription ends. Board and link streams tag every item with a ChangeType, and
 * LoadFinishedListener adds FINISHED pairs after the child events.
 */
package com.selvalor.readonly.libs.firebase;

import com.selvalor.readonly.libs.CurrentUser;
import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.models.User;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import timber.log.Timber;

public final class DatabaseRepository {
   private final FirebaseDatabase database;
   /**
    * The root reference; users, links and boards are its direct children, named in the
    * constructor.
    */
   private final DatabaseReference rootRef;
   private final DatabaseReference usersRef;
   private final DatabaseReference linksRef;
   private final DatabaseReference boardsRef;
   /**
    * Converts snapshot values into models; any adapters registered on it apply to every snapshot
    * read here.
    */
   private final Gson gson;

   /**
    * Emits the user at users/{userId} on subscribe and on every later change, or newUser whenever
    * that node holds no data, so subscribers always get a value; newUser itself is never saved.
    */
   public final Flowable<User> observeUserOrDefault(final String userId, final User newUser) {
      return Flowable.create(new FlowableOnSubscribe<User>() {
         @Override
         public final void subscribe(final FlowableEmitter<User> emitter) {
            // The listener is removed when the subscription ends.
            final DatabaseReference userRef = DatabaseRepository.this.usersRef.child(userId);
            // The listener is kept so the cancellable can remove exactly this one.
            final ValueEventListener listener = userRef.addValueEventListener(new ValueEventListener() {
               @Override
               public void onDataChange(DataSnapshot dataSnapshot) {
                  Timber.d("getUserFlowable: onDataChange: " + dataSnapshot);
                  // getValue yields maps, lists and primitives; serializing them to JSON and
                  // parsing back lets Gson build a User. An empty node gives a null value, which
                  // Gson writes as the JSON null literal and parses back to null.
                  String json = DatabaseRepository.this.gson.toJson(dataSnapshot.getValue());
                  User user = DatabaseRepository.this.gson.fromJson(json, User.class);
                  if (user != null) {
                     emitter.onNext(user);
                  } else {
                     // Reached when users/{userId} is empty; the same newUser instance is emitted
                     // each time that happens.
                     emitter.onNext(newUser);
                  }

               }

               @Override
               public void onCancelled(DatabaseError databaseError) {
                  // A cancelled read, such as one denied by security rules, ends the stream with
                  // an error, after which the cancellable removes the listener.
                  DatabaseException exception = databaseError.toException();
                  Timber.w(exception, "getUserFlowable: onCancelled");
                  emitter.onError(exception);
               }
            });
            // Runs when the subscriber disposes or the stream terminates, so a dead subscription
            // stops receiving updates.
            emitter.setCancellable(() -> userRef.removeEventListener(listener));
         }
      }, BackpressureStrategy.BUFFER);
   }

   /**
    * Same as observeUserOrDefault, except that an empty node emits nothing, so subscribers wait
    * silently until the user exists.
    */
   public final Flowable<User> observeUser(final String userId) {
      return Flowable.create(new FlowableOnSubscribe<User>() {
         @Override
         public final void subscribe(final FlowableEmitter<User> emitter) {
            final DatabaseReference userRef = DatabaseRepository.this.usersRef.child(userId);
            final ValueEventListener listener = userRef.addValueEventListener(new ValueEventListener() {
               @Override
               public void onDataChange(DataSnapshot dataSnapshot) {
                  Timber.d("getUserFlowable: onDataChange: " + dataSnapshot);
                  String json = DatabaseRepository.this.gson.toJson(dataSnapshot.getValue());
                  User user = DatabaseRepository.this.gson.fromJson(json, User.class);
                  if (user != null) {
                     emitter.onNext(user);
                  }

               }

               @Override
               public void onCancelled(DatabaseError databaseError) {
                  DatabaseException exception = databaseError.toException();
                  Timber.w(exception, "getUserFlowable: onCancelled");
                  emitter.onError(exception);
               }
            });
            emitter.setCancellable(() -> userRef.removeEventListener(listener));
         }
      }, BackpressureStrategy.BUFFER);
   }

   /**
    * setValue replaces the whole users/{id} node, so any stored field missing from the serialized
    * user is deleted.
    */
   public final void writeUser(User user) {
      Timber.d("writeUser: ");
      this.usersRef.child(user.getId()).setValue(user);
   }

   /**
    * push() only builds a reference with a new unique key on the client; nothing is written there,
    * and callers use the key as a board id.
    */
   public final String newBoardId() {
      String key = this.boardsRef.push().getKey();
      // Falls back to an empty string so the return is never null.
      if (key == null) {
         key = "";
      }

      return key;
   }

   /**
    * Same as newBoardId, for link ids.
    */
   public final String newLinkId() {
      String key = this.linksRef.push().getKey();
      if (key == null) {
         key = "";
      }

      return key;
   }

   /**
    * Replaces boards/{userId}/{id} whole; getId() supplies the node name, so the board must carry
    * its id before it is written.
    */
   public final void writeBoard(final String userId, Board board) {
      Timber.d("writeBoard: ");
      this.boardsRef.child(userId).child(board.getId()).setValue(board);
   }

   /**
    * updateChildren merges, so only the given keys under the board node change and the rest stay;
    * a map with one key rewrites just that field. The cast matches the Map<String, Object> the
    * Firebase API takes.
    */
   public final void updateBoard(final String userId, final String boardId, final Map<String, ? extends Object> children) {
      Timber.d("updateBoard: ");
      this.boardsRef.child(userId).child(boardId).updateChildren((Map<String, Object>) children);
   }

   /**
    * Emits one pair per child event under boards/{userId}: ADDED for every stored board on
    * subscribe and for later additions, then CHANGED and REMOVED as they happen, each board with
    * its id set from its key. Moves are only logged, and FINISHED pairs, which carry a null board,
    * come from the value listener.
    */
   public final Flowable<Pair<ChangeType, Board>> observeBoards(final String userId) {
      return Flowable.create(new FlowableOnSubscribe<Pair<ChangeType, Board>>() {
         @Override
         public final void subscribe(final FlowableEmitter<Pair<ChangeType, Board>> emitter) {
            final Query userBoardsRef = DatabaseRepository.this.boardsRef.child(userId);
            final ChildEventListener childListener = userBoardsRef.addChildEventListener(new ChildEventListener() {
               @Override
               public void onChildRemoved(DataSnapshot dataSnapshot) {
                  Timber.d("syncBoards: onChildRemoved: ");
                  // For a removal the snapshot still holds the board's last data, so subscribers
                  // get the full board that went away.
                  Board board = DatabaseRepository.this.gson.fromJson(DatabaseRepository.this.gson.toJson(dataSnapshot.getValue()), Board.class);
                  String key = dataSnapshot.getKey();
                  // The id comes from the snapshot key so it matches the node name, whatever the
                  // stored fields say.
                  if (key == null) {
                     throw new NullPointerException();
                  } else {
                     board.setId(key);
                     emitter.onNext(TuplesKt.to(ChangeType.REMOVED, board));
                  }
               }

               @Override
               public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
                  Timber.d("syncBoards: onChildMoved: ");
               }

               @Override
               public void onCancelled(DatabaseError databaseError) {
                  Timber.d("syncBoards: onCancelled: ");
                  Timber.w(databaseError.toException(), "syncBoards: onCancelled: ");
               }

               @Override
               public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
                  Board board = DatabaseRepository.this.gson.fromJson(DatabaseRepository.this.gson.toJson(dataSnapshot.getValue()), Board.class);
                  String key = dataSnapshot.getKey();
                  if (key == null) {
                     throw new NullPointerException();
                  } else {
                     board.setId(key);
                     Timber.d("syncBoards: onChildAdded: " + board);
                     emitter.onNext(TuplesKt.to(ChangeType.ADDED, board));
                  }
               }

               @Override
               public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
                  Timber.d("syncBoards: onChildChanged: ");
                  Board board = DatabaseRepository.this.gson.fromJson(DatabaseRepository.this.gson.toJson(dataSnapshot.getValue()), Board.class);
                  String key = dataSnapshot.getKey();
                  if (key == null) {
                     throw new NullPointerException();
                  } else {
                     board.setId(key);
                     emitter.onNext(TuplesKt.to(ChangeType.CHANGED, board));
                  }
               }
            });
            // Firebase fires value events after the child events of the same update, so the first
            // FINISHED follows the ADDED pair of every stored board, even when there are none, and
            // each later change brings its child event and then another FINISHED.
            final ValueEventListener completionListener = userBoardsRef.addValueEventListener(new LoadFinishedListener(emitter));
            // Both listeners are removed when the subscription ends.
            emitter.setCancellable(() -> {
               userBoardsRef.removeEventListener(childListener);
               userBoardsRef.removeEventListener(completionListener);
            });
         }
      }, BackpressureStrategy.BUFFER);
   }

   /**
    * Deletes the board node; an active observeBoards subscription then receives a REMOVED pair for
    * it.
    */
   public final void removeBoard(String userId, String boardId) {
      this.boardsRef.child(userId).child(boardId).removeValue();
   }

   /**
    * Replaces links/{userId}/{id} whole, so the link must carry its id, as from newLinkId.
    */
   public final void writeLink(String userId, Link link) {
      Timber.d("writeLink: ");
      this.linksRef.child(userId).child(link.getId()).setValue(link);
   }

   /**
    * Merges only the given keys into the link node, as updateBoard does for boards.
    */
   public final void updateLink(String userId, String linkId, Map<String, ? extends Object> children) {
      Timber.d("updateLink: ");
      this.linksRef.child(userId).child(linkId).updateChildren((Map<String, Object>) children);
   }

   /**
    * Mirrors observeBoards for links/{userId}, with the same pairs, FINISHED markers and null link
    * on FINISHED.
    */
   public final Flowable<Pair<ChangeType, Link>> observeLinks(final String userId) {
      return Flowable.create(new FlowableOnSubscribe<Pair<ChangeType, Link>>() {
         @Override
         public final void subscribe(final FlowableEmitter<Pair<ChangeType, Link>> emitter) {
            final Query userLinksRef = DatabaseRepository.this.linksRef.child(userId);
            final ChildEventListener childListener = userLinksRef.addChildEventListener(new ChildEventListener() {
               @Override
               public void onChildRemoved(DataSnapshot dataSnapshot) {
                  Timber.d("syncLinks: onChildRemoved: " + dataSnapshot.getValue());
                  Link link = DatabaseRepository.this.gson.fromJson(DatabaseRepository.this.gson.toJson(dataSnapshot.getValue()), Link.class);
                  String key = dataSnapshot.getKey();
                  if (key == null) {
                     throw new NullPointerException();
                  } else {
                     link.setId(key);
                     emitter.onNext(TuplesKt.to(ChangeType.REMOVED, link));
                  }
               }

               @Override
               public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
                  Timber.d("syncLinks: onChildMoved: " + dataSnapshot.getValue());
               }

               @Override
               public void onCancelled(DatabaseError databaseError) {
                  Timber.d("syncLinks: onCancelled: ");
                  Timber.w(databaseError.toException(), "syncLinks: onCancelled: ");
               }

               @Override
               public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
                  Timber.d("syncLinks: onChildAdded: " + dataSnapshot.getValue());
                  Link link = DatabaseRepository.this.gson.fromJson(DatabaseRepository.this.gson.toJson(dataSnapshot.getValue()), Link.class);
                  String key = dataSnapshot.getKey();
                  if (key == null) {
                     throw new NullPointerException();
                  } else {
                     link.setId(key);
                     emitter.onNext(TuplesKt.to(ChangeType.ADDED, link));
                  }
               }

               @Override
               public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
                  Timber.d("syncLinks: onChildChanged: " + dataSnapshot.getValue());
                  Link link = DatabaseRepository.this.gson.fromJson(DatabaseRepository.this.gson.toJson(dataSnapshot.getValue()), Link.class);
                  String key = dataSnapshot.getKey();
                  if (key == null) {
                     throw new NullPointerException();
                  } else {
                     link.setId(key);
                     emitter.onNext(TuplesKt.to(ChangeType.CHANGED, link));
                  }
               }
            });
            final ValueEventListener completionListener = userLinksRef.addValueEventListener(new LoadFinishedListener(emitter));
            // Removes both listeners when the subscription ends, as in observeBoards.
            emitter.setCancellable(() -> {
               userLinksRef.removeEventListener(childListener);
               userLinksRef.removeEventListener(completionListener);
            });
         }
      }, BackpressureStrategy.BUFFER);
   }

   /**
    * Deletes the link node; an active observeLinks subscription then receives a REMOVED pair.
    */
   public final void removeLink(String userId, String linkId) {
      this.linksRef.child(userId).child(linkId).removeValue();
   }

   public DatabaseRepository(Gson gson, CurrentUser currentUser) {
      // getInstance uses the default Firebase app, which must be initialized before this runs.
      this.database = FirebaseDatabase.getInstance();
      this.rootRef = this.database.getReference();
      this.usersRef = this.rootRef.child("users");
      this.linksRef = this.rootRef.child("links");
      this.boardsRef = this.rootRef.child("boards");
      // keepSynced keeps a local copy of each subtree current even while no listener is attached,
      // so new subscriptions can answer from the cache.
      this.usersRef.keepSynced(true);
      this.linksRef.keepSynced(true);
      this.boardsRef.keepSynced(true);
      this.gson = gson;
   }
}
