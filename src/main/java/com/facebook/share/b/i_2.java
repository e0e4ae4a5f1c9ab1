/*
 * Parcelable subclass of d that appends a Bitmap, a Uri, a flag and a string after the Bundle d
 * writes, and reads them back in that same order.
 */
package com.facebook.share.b;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class i_2 extends d {
    public static final Parcelable.Creator<i_2> CREATOR = new Parcelable.Creator<i_2>() {
        @Override
        public i_2 createFromParcel(Parcel in) {
            return new i_2(in);
        }

        @Override
        public i_2[] newArray(int size) {
            return new i_2[size];
        }
    };

    private final Bitmap g;
    private final Uri h;
    private final boolean i;
    private final String j;

    i_2(Parcel in) {
        super(in);
        // Each parcelable read passes its class's loader so the object can be rebuilt from the
        // parcel.
        this.g = in.readParcelable(Bitmap.class.getClassLoader());
        this.h = in.readParcelable(Uri.class.getClassLoader());
        // Any non-zero byte reads as true; writeToParcel stores only 1 or 0.
        this.i = in.readByte() != 0;
        this.j = in.readString();
    }

    public Uri a() {
        return this.h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Super goes first so the Bundle precedes these fields, as the constructor expects.
        super.writeToParcel(out, flags);
        out.writeParcelable(this.g, 0);
        out.writeParcelable(this.h, 0);
        out.writeByte(this.i ? (byte) 1 : 0);
        out.writeString(this.j);
    }
}
