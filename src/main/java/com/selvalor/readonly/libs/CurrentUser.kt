package com.selvalor.readonly.libs

import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.selvalor.readonly.libs.db.room.AppDatabase
import com.selvalor.readonly.libs.preferences.UserPreference
import com.selvalor.readonly.models.User
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The signed-in user. It is kept as JSON in the user preference and as a row of the users table,
 * and starts from the preference, so a signed-in user survives a restart.
 */
class CurrentUser(
    private val gson: Gson,
    private val userPreference: UserPreference,
    private val appDatabase: AppDatabase
) {
    // An empty Optional means nobody is signed in.
    private val userChanges: BehaviorProcessor<Optional<User>> = BehaviorProcessor.createDefault(
        Optional(gson.fromJson(userPreference.get(), User::class.java))
    )

    /**
     * Null when nobody is signed in.
     */
    val user: User?
        get() = userChanges.value?.get()

    val isLoggedIn: Boolean
        get() = user != null

    /**
     * The signed-in user, now and on every later sign-in or refresh; nothing while signed out.
     */
    fun observe(): Flowable<User> = userChanges.filter { it.isPresent }.map { it.get() }

    /**
     * Emits an empty Optional now if nobody is signed in, and again on every sign-out.
     */
    fun observeLoggedOut(): Flowable<Optional<User>> = userChanges.filter { !it.isPresent }

    fun login(user: User) {
        // Login and refresh store the user identically and differ only in the log line.
        Timber.d("login %s", user.id)
        store(user)
    }

    /**
     * Replaces the stored user with a fresher copy of it.
     */
    fun refresh(user: User) {
        Timber.d("refresh %s", user.id)
        store(user)
    }

    /**
     * Forgets the user (preference and users table) and signs out of Firebase and Facebook. The
     * table is cleared on the calling thread, so call it off the main thread.
     */
    fun clear() {
        Timber.d("clear")
        userPreference.delete()
        appDatabase.userDao().deleteAll()
        FirebaseAuth.getInstance().signOut()
        LoginManager.getInstance().logOut()
        // Emitted last, so sign-out observers find the preference and users table already cleared
        // and both sign-ins ended.
        userChanges.onNext(Optional(null))
    }

    private fun store(user: User) {
        // The preference is written before observers are told. The table row lands later on the io
        // scheduler, so table readers may briefly miss the new user.
        userPreference.set(gson.toJson(user, User::class.java))
        // Room refuses the main thread, where sign-in callbacks arrive.
        appDatabase.userDao().insertAsync(user)
            .subscribeOn(Schedulers.io())
            .subscribe()
        userChanges.onNext(Optional(user))
    }
}
