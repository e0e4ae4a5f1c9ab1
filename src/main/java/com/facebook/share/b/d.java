/*
 * Abstract Parcelable base that holds one Bundle, read from a Parcel on construction and written
 * back first.
 */
package com.facebook.share.b;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class d implements Parcelable {

    private final Bundle f;

    d(Parcel src) {
        f = src.readBundle();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(f);
    }
}
