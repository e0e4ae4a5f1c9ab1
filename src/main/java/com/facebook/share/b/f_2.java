/*
 * Parcelable share type that adds a value of type e and a string on top of the parent's parcel
 * data, reading them in the same order writeToParcel writes them.
 */
package com.facebook.share.b;

import android.os.Parcel;
import android.os.Parcelable;

public final class f_2 extends a<f_2, Object> {
    public static final Parcelable.Creator<f_2> CREATOR = new Parcelable.Creator<f_2>() {
        @Override
        public f_2 createFromParcel(Parcel in) {
            return new f_2(in);
        }

        @Override
        public f_2[] newArray(int size) {
            return new f_2[size];
        }
    };

    private final e l;
    private final String m;

    f_2(Parcel in) {
        super(in);
        this.l =
                (new e.b())
                        .e(in)
                        .d();
        this.m = in.readString();
    }

    public e d() {
        return this.l;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parent data goes first and l before m, matching the constructor's read order; reordering
        // any write here breaks reading.
        super.writeToParcel(out, flags);
        out.writeParcelable(this.l, 0);
        out.writeString(this.m);
    }
}
