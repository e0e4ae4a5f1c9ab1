/*
 * Stand-in for facebook-share's ShareOpenGraphAction under the minified name that the app's copy
 * of ShareOpenGraphContent (f_2) uses: a Parcelable action whose Builder reads it back from a
 * Parcel (e(Parcel)) and builds it (d()).
 */
package com.facebook.share.b;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class e implements Parcelable {

    public static final Parcelable.Creator<e> CREATOR = new Parcelable.Creator<e>() {
        @Override
        public e createFromParcel(Parcel in) {
            return new e(in.readBundle(e.class.getClassLoader()));
        }

        @Override
        public e[] newArray(int size) {
            return new e[size];
        }
    };

    private final Bundle values;

    e(Bundle values) {
        this.values = values == null ? new Bundle() : values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(this.values);
    }

    public static final class b {

        private Bundle values;

        public b e(Parcel in) {
            e action = in.readParcelable(e.class.getClassLoader());
            this.values = action == null ? null : action.values;
            return this;
        }

        public e d() {
            return new e(this.values);
        }
    }
}
