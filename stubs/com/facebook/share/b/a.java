/*
 * Stand-in for the share-content base class that the app's copies of the Facebook share models in
 * src/main/java/com/facebook/share/b extend under its minified name (facebook-share's ShareContent).
 * Only what f_2 uses: it keeps its parameters in a Bundle, read from and written to a Parcel first.
 */
package com.facebook.share.b;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class a<P extends a, E> implements Parcelable {

    private final Bundle parameters;

    protected a(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        this.parameters = bundle == null ? new Bundle() : bundle;
    }

    /**
     * Path characters are not checked here. Firebase throws DatabaseException for a path holding
     * '.', '#', '$', '[' or ']'.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(this.parameters);
    }
}
