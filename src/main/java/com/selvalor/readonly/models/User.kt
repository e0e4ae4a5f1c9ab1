/*
 * Room entity for one signed-in account, stored in the "users" table, with its column names kept
 * as constants in the companion so queries can reuse them. The factory of builds an instance from
 * a Firebase user, letting an explicitly passed name or provider win over what the Firebase
 * account reports.
 */
package com.selvalor.readonly.models

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.firebase.auth.FirebaseUser
import com.google.gson.Gson
import timber.log.Timber

@Entity(tableName = User.Companion.TABLE_NAME)
data class User(
    @NonNull @ColumnInfo(name = User.Companion.Column.ID) @PrimaryKey var id: String,
    @ColumnInfo(name = User.Companion.Column.EMAIL) var email: String,
    @ColumnInfo(name = User.Companion.Column.NAME) var name: String,
    @ColumnInfo(name = User.Companion.Column.PHOTO_URL) var photoUrl: String = "",
    @ColumnInfo(name = User.Companion.Column.PROVIDER) var provider: String = ""
) {

    companion object {

        const val TABLE_NAME = "users"

        object Column {
            const val ID = "id"
            const val EMAIL = "email"
            const val NAME = "name"
            const val PHOTO_URL = "photoUrl"
            const val PROVIDER = "provider"
        }


        fun of(firebaseUser: FirebaseUser, name: String? = null, provider: String? = null): User {
            val id: String = firebaseUser.uid
            val email: String = firebaseUser.email ?: ""
            // An explicit name is used first, then the Firebase display name, then the empty
            // string.
            val name: String = name ?: firebaseUser.displayName ?: ""
            // A missing photo URL becomes the empty default.
            val photoUrl: String = firebaseUser.photoUrl?.toString() ?: ""
            // When no provider is passed, the provider id of the first entry in providerData is
            // used.
            val provider: String = provider ?: firebaseUser.providerData[0].providerId

            val user: User = User(id, email, name, photoUrl, provider);

            // Logs the built user serialised to JSON through Gson.
            Timber.d("user? " + Gson().toJson(user))

            return user
        }

    }

}
