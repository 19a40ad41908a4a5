/*
 * Supplies an empty map and Parcel read/write hooks for the kz0 base, with kind choosing only the
 * map type: 0 gives a LinkedHashMap, 1 a HashMap, and any other kind a TreeMap. Every kind writes
 * a value by converting it with Du1.b and writing the Parcelable with flags 0. It reads by loading
 * the Parcelable through om1's class loader and converting back with Du1.a. Q matches S, and P
 * matches R, in every branch.
 */
package unnamed;

import android.os.Parcel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public final class MapSerializer
extends kz0 {
    public final int kind;

    public MapSerializer(int n) {
        this.kind = n;
        super();
    }

    @Override
    public final Map x() {
        switch (this.kind) {
            default: {
                // TreeMap orders by the keys' natural ordering, so keys must be mutually
                // Comparable or insertion throws ClassCastException.
                return new TreeMap<Object, Object>();
            }
            case 1: {
                return new HashMap();
            }
            case 0: 
        }
        // Kind 0 keeps keys in insertion order.
        return new LinkedHashMap();
    }

    @Override
    public final void Q(Object object, Parcel parcel) {
        switch (this.kind) {
            default: {
                parcel.writeParcelable(Du1.b(object), 0);
                return;
            }
            case 1: {
                parcel.writeParcelable(Du1.b(object), 0);
                return;
            }
            case 0: 
        }
        parcel.writeParcelable(Du1.b(object), 0);
    }

    @Override
    public final void S(Object object, Parcel parcel) {
        switch (this.kind) {
            default: {
                parcel.writeParcelable(Du1.b(object), 0);
                return;
            }
            case 1: {
                parcel.writeParcelable(Du1.b(object), 0);
                return;
            }
            case 0: 
        }
        parcel.writeParcelable(Du1.b(object), 0);
    }

    @Override
    public final Object P(Parcel parcel) {
        switch (this.kind) {
            default: {
                // readParcelable loads the written class through om1's class loader, so that
                // loader must be able to see it.
                return Du1.a(parcel.readParcelable(om1.class.getClassLoader()));
            }
            case 1: {
                return Du1.a(parcel.readParcelable(om1.class.getClassLoader()));
            }
            case 0: 
        }
        return Du1.a(parcel.readParcelable(om1.class.getClassLoader()));
    }

    @Override
    public final Object R(Parcel parcel) {
        switch (this.kind) {
            default: {
                return Du1.a(parcel.readParcelable(om1.class.getClassLoader()));
            }
            case 1: {
                return Du1.a(parcel.readParcelable(om1.class.getClassLoader()));
            }
            case 0: 
        }
        return Du1.a(parcel.readParcelable(om1.class.getClassLoader()));
    }
}
