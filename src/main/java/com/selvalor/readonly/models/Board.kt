/*
 * A board is a named group with an id and a link count that can be passed between Android
 * components as a Parcelable. It writes the id, name and count in that order.
 */
package com.selvalor.readonly.models

import android.os.Parcel
import android.os.Parcelable

data class Board(
    var id: String = "",
    var name: String = "",
    var linkCount: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(linkCount)
    }

    override fun describeContents() = 0

    companion object {

        const val TABLE_NAME = "boards"

        object Column {

            const val ID = "id"

            const val NAME = "name"

        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Board> {

            // Reads must mirror the write order in writeToParcel, and the !! assumes both strings
            // were written non-null.
            override fun createFromParcel(parcel: Parcel) = Board(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<Board?> = arrayOfNulls(size)

        }

    }

}
