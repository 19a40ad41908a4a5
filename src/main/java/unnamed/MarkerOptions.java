/*
 * Marker settings that can be written to a Parcel in the SafeParcel format. The no-argument
 * constructor fills in the defaults, and setPosition rejects a null position. writeToParcel emits
 * each field under a fixed numeric id, between an object header and its finish call.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

public class MarkerOptions extends ParcelableBase {
    public static final Parcelable.Creator<MarkerOptions> CREATOR = new SafeParcelCreator(18);
    public LatLng position;
    public float zIndex;
    public String title;
    public View infoWindow;
    public String snippet;
    public String contentDescription;
    public MultiTypeHolder icon;
    public float anchorU;
    public float anchorV;
    public float rotation;
    public int iconStyle;
    public int order;
    public float infoWindowAnchorU;
    public float infoWindowAnchorV;
    public float alpha;
    public float elevation;
    public boolean draggable;
    public boolean visible;
    public boolean flat;

    public MarkerOptions() {
        // Anchor (0.5, 1.0) puts the icon's bottom centre at the position; the info window anchor
        // (0.5, 0.0) sits at the icon's top centre.
        anchorU = 0.5f;
        anchorV = 1.0f;
        visible = true;
        flat = false;
        rotation = 0.0f;
        infoWindowAnchorU = 0.5f;
        infoWindowAnchorV = 0.0f;
        alpha = 1.0f;
        order = 0;
    }

    public final void setPosition(LatLng position) {
        // Null is rejected so that a set position is never null afterwards.
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The value returned here is handed to finishObjectHeader at the end, which closes the
        // object, so every field must be written in between.
        int f0 = SafeParcelWriter.beginObjectHeader(20293, out);
        SafeParcelWriter.writeParcelable(out, 2, this.position, flags, false);
        SafeParcelWriter.writeString(out, 3, this.title, false);
        SafeParcelWriter.writeString(out, 4, this.snippet, false);
        MultiTypeHolder multiTypeHolder = this.icon;
        // A null icon writes a null binder; otherwise the binder of the icon's value is sent.
        SafeParcelWriter.writeIBinder(out, 5, multiTypeHolder == null ? null : ((FeatureInfo)multiTypeHolder.value).asBinder());
        float f1 = this.anchorU;
        // Each fixed-size field writes a header with its id and size 4, then the raw value;
        // booleans go out as int 1 or 0.
        SafeParcelWriter.writeHeader(out, 6, 4);
        out.writeFloat(f1);
        float f2 = this.anchorV;
        SafeParcelWriter.writeHeader(out, 7, 4);
        out.writeFloat(f2);
        boolean b3 = this.draggable;
        SafeParcelWriter.writeHeader(out, 8, 4);
        out.writeInt(b3 ? 1 : 0);
        boolean b4 = this.visible;
        SafeParcelWriter.writeHeader(out, 9, 4);
        out.writeInt(b4 ? 1 : 0);
        boolean b5 = this.flat;
        SafeParcelWriter.writeHeader(out, 10, 4);
        out.writeInt(b5 ? 1 : 0);
        float f6 = this.rotation;
        SafeParcelWriter.writeHeader(out, 11, 4);
        out.writeFloat(f6);
        float f7 = this.infoWindowAnchorU;
        SafeParcelWriter.writeHeader(out, 12, 4);
        out.writeFloat(f7);
        float f8 = this.infoWindowAnchorV;
        SafeParcelWriter.writeHeader(out, 13, 4);
        out.writeFloat(f8);
        float f9 = this.alpha;
        SafeParcelWriter.writeHeader(out, 14, 4);
        out.writeFloat(f9);
        float f10 = this.zIndex;
        SafeParcelWriter.writeHeader(out, 15, 4);
        out.writeFloat(f10);
        int i11 = this.order;
        // Id 16 is not written, so the ids jump from 15 to 17.
        SafeParcelWriter.writeHeader(out, 17, 4);
        out.writeInt(i11);
        View view = this.infoWindow;
        // The info window view is wrapped even when it is null.
        SafeParcelWriter.writeIBinder(out, 18, new ObjectWrapper(view).asBinder());
        int i13 = this.iconStyle;
        SafeParcelWriter.writeHeader(out, 19, 4);
        out.writeInt(i13);
        String s14 = this.contentDescription;
        SafeParcelWriter.writeString(out, 20, s14, false);
        float f15 = this.elevation;
        SafeParcelWriter.writeHeader(out, 21, 4);
        out.writeFloat(f15);
        SafeParcelWriter.finishObjectHeader(f0, out);
    }

    // Leaves every field at its zero default.
    public MarkerOptions(int ignored) {}
}
