/*
 * Rebuilds a SparseParcelableState from a Parcel for Android's Parcelable machinery. Both
 * createFromParcel overloads construct one; the single-argument form passes a null class loader.
 * newArray gives a typed array of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creators R8 merged into one class; kind 4 makes a SparseParcelableState. */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new SparseParcelableState(parcel, classLoader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SparseParcelableState(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        // A typed array, so the framework can fill it with SparseParcelableState entries when it
        // reads a parcelable array.
        return new SparseParcelableState[size];
    }
}
