/*
 * Saved view state that parcels a SparseArray of Parcelables after the superclass state, written
 * as a count, then an int array of keys, then a parcelable array of values. The parcel constructor
 * reads them back in the same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.customview.view.AbsSavedState;

public final class SparseParcelableState extends AbsSavedState {
    public static final Parcelable.Creator<SparseParcelableState> CREATOR = new ParcelCreator(4);
    public SparseArray sparseArray;

    public SparseParcelableState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int count = parcel.readInt();
        int[] keys = new int[count];
        // readIntArray fills keys in place, so its length must match the count written earlier.
        parcel.readIntArray(keys);
        Parcelable[] values = parcel.readParcelableArray(classLoader);
        this.sparseArray = new SparseArray(count);
        for (int i = 0; i < count; i++) {
            // append suits this because keys were written in keyAt order, which is ascending.
            this.sparseArray.append(keys[i], values[i]);
        }
    }

    @Override // app.core.ParcelableState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        SparseArray sparseArray = this.sparseArray;
        // A null array is written as count 0 with empty arrays, so reading it back restores an
        // empty, non-null SparseArray.
        int size = sparseArray != null ? sparseArray.size() : 0;
        parcel.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        for (int i2 = 0; i2 < size; i2++) {
            keys[i2] = this.sparseArray.keyAt(i2);
            // Each value is cast to Parcelable, so a stored value of any other type throws here.
            values[i2] = (Parcelable) this.sparseArray.valueAt(i2);
        }
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(values, i);
    }

    public SparseParcelableState(Parcelable parcelable) {
        super(parcelable);
    }
}
