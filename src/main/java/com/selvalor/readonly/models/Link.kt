/*
 * Models one saved link: its page URL, title, photo, favorite, archived and read flags, timestamps
 * and an optional board. It is Parcelable and writes its fields in a fixed order that CREATOR
 * reads back in the same order, with a 1/0 presence marker before the nested board. The companion
 * names the storage table and columns, lists the Type values, and builds new links from a parsed
 * jsoup document.
 */
package com.selvalor.readonly.models

import android.os.Parcel
import android.os.Parcelable
import com.selvalor.readonly.PageParser
import java.net.MalformedURLException
import java.net.URL
import org.jsoup.nodes.Document

data class Link(
    var id: String = "",
    var boardId: String? = null,
    var title: String = "",
    var url: String = "",
    var photoUrl: String = "",
    var photoPath: String = "",
    var favorite: Boolean = false,
    var archived: Boolean = false,
    var read: Boolean = false,
    var created: Long = 0L,
    var modified: Long = 0L,
    var removed: Long = 0L,
    var location: String = "",
    var board: Board? = null
) : Parcelable {

    val host: String
        get() = try {
            URL(url).host
        } catch (e: MalformedURLException) {
            ""
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(boardId)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(photoUrl)
        parcel.writeString(photoPath)
        // Booleans travel as the ints 1 or 0, and CREATOR treats any nonzero value as true.
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeInt(if (archived) 1 else 0)
        parcel.writeInt(if (read) 1 else 0)
        parcel.writeLong(created)
        parcel.writeLong(modified)
        parcel.writeLong((removed))
        parcel.writeString(location)
        // The marker tells CREATOR whether board data follows, and Board then writes its own
        // fields inline.
        if (board != null) {
            parcel.writeInt(1)
            board?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object {

        const val TABLE_NAME = "links"

        object Column {

            const val ID = "id"

            const val BOARD_ID = "boardId"

            const val TITLE = "title"

            const val URL = "url"

            const val PHOTO_URL = "photoUrl"

            const val PHOTO_PATH = "photoPath"

            const val FAVORITE = "favorite"

            const val ARCHIVED = "archived"

            const val READ = "read"

            const val CREATED = "created"

            const val MODIFIED = "modified"

            const val REMOVED = "removed"

            const val LOCATION = "location"

        }

        object Type {

            const val HOME = "home"

            const val ARCHIVE = "archive"

            const val FAVORITE = "favorite"

            const val SEARCH = "search"

        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Link> {

            // Reads happen in exactly the order of writeToParcel; only boardId may be null, and
            // the other strings are asserted non-null.
            override fun createFromParcel(parcel: Parcel) = Link(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                if (parcel.readInt() != 0) Board.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int): Array<Link?> = arrayOfNulls(size)

        }

        /**
         * Builds a link from a parsed document: url is the document's base URI, title is its
         * title, the photo comes from PageParser, and created and modified share the current time.
         */
        fun of(linkId: String, document: Document): Link {
            val photoUrl = PageParser.instance.findPhotoUrl(document)
            val created = System.currentTimeMillis()
            val url = document.baseUri()
            val title = document.title()
            return Link(id = linkId, title = title, url = url, photoUrl = photoUrl, created = created, modified = created)
        }

    }

}
