/*
 * Turns each map operation into a Parcel exchange with a MapDelegateProxy. The request Parcel
 * comes from the proxy's zza, and arguments are written with the zzc helpers. Each call goes out
 * with its own integer code: through zzJ when a reply Parcel must be read, or through zzc when no
 * reply is read. Reply binders are wrapped as overlay, marker, polyline, projection or UI-settings
 * objects, and plain replies are read as values. Every RemoteException is rethrown as an unchecked
 * RemoteRuntimeException, and the only mutable state is the cached UI-settings wrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzai;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzaq;
import com.google.android.gms.internal.maps.zzar;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzm;
import com.google.android.gms.internal.maps.zzn;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.HashMap;

public final class MapDelegate {
    /**
     * Every remote call in this class goes through this one proxy.
     */
    public final MapDelegateProxy delegate;
    /**
     * Cache for getUiSettings; it stays null until a call succeeds, and from then on the same
     * MaskConfig is returned.
     */
    public MaskConfig uiSettings;

    public MapDelegate(final MapDelegateProxy delegate) {
        new HashMap();
        new HashMap();
        Preconditions2.checkNotNull(delegate);
        this.delegate = delegate;
    }

    public final MapTileOverlay addTileOverlay(final TileOverlayConfig config) {
        try {
            final MapDelegateProxy delegate = this.delegate;
            Parcel parcel = delegate.zza();
            // Option objects are written with zzc.zze, while camera updates and callback stubs use
            // zzc.zzg. Each reply is recycled once its binder has been read, before the wrapper is
            // built.
            zzc.zze(parcel, config);
            parcel = delegate.zzJ(35, parcel);
            final zzn overlayDelegate = zzm.zzb(parcel.readStrongBinder());
            parcel.recycle();
            return new MapTileOverlay(overlayDelegate);
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }

    public final DriverMarker addMarker(final MarkerOptions markerOptions) {
        try {
            final MapDelegateProxy delegate = this.delegate;
            final Parcel parcel = delegate.zza();
            zzc.zze(parcel, markerOptions);
            final Parcel reply = delegate.zzJ(11, parcel);
            final zzaj markerDelegate = zzai.zzb(reply.readStrongBinder());
            reply.recycle();
            // A null marker binder makes this return null instead of a wrapper, so callers must
            // handle null.
            if (markerDelegate == null) {
                return null;
            }
            // markerType 1 selects AlternateDriverMarker; any other value gives a plain
            // DriverMarker.
            if (markerOptions.markerType == 1) {
                return new AlternateDriverMarker(markerDelegate);
            }
            return new DriverMarker(markerDelegate);
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }

    public final MapPolyline addPolyline(final PolylineConfig polylineConfig) {
        try {
            // addPolyline is the only add method here that passes its argument to
            // Preconditions2.checkNotNull before the request is built.
            Preconditions2.checkNotNull(polylineConfig, "PolylineOptions must not be null");
            final MapDelegateProxy delegate = this.delegate;
            Parcel parcel = delegate.zza();
            zzc.zze(parcel, polylineConfig);
            parcel = delegate.zzJ(9, parcel);
            final zzar polylineDelegate = zzaq.zzb(parcel.readStrongBinder());
            parcel.recycle();
            return new MapPolyline(polylineDelegate);
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }

    public final void moveCamera(final ActivityTransition activityTransition) {
        try {
            final MapDelegateProxy delegate = this.delegate;
            // The transition's wrapped object must be an IObjectWrapper, or the cast throws
            // ClassCastException before any remote call is made.
            final IObjectWrapper wrapper = (IObjectWrapper)activityTransition.wrapped;
            final Parcel parcel = delegate.zza();
            zzc.zzg(parcel, wrapper);
            delegate.zzc(5, parcel);
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }

    public final void animateCamera(final ActivityTransition activityTransition, final CameraAnimationCallback callback) {
        try {
            final MapDelegateProxy delegate = this.delegate;
            final IObjectWrapper wrapper = (IObjectWrapper)activityTransition.wrapped;
            // The callback is wrapped in a MapCallbackStub and written after the camera update, so
            // the request carries both, in that order.
            final MapCallbackStub stub = new MapCallbackStub(callback);
            final Parcel parcel = delegate.zza();
            zzc.zzg(parcel, wrapper);
            zzc.zzg(parcel, stub);
            delegate.zzc(6, parcel);
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }

    public final void stopAnimation() {
        try {
            final MapDelegateProxy delegate = this.delegate;
            // There are no arguments, so the fresh request Parcel from zza is sent as it is.
            delegate.zzc(14, delegate.zza());
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }

    public final CameraPosition getCameraPosition() {
        try {
            final MapDelegateProxy delegate = this.delegate;
            final Parcel reply = delegate.zzJ(1, delegate.zza());
            // The camera position is read from the reply with CameraPosition.CREATOR before the
            // reply is recycled.
            final CameraPosition cameraPosition = (CameraPosition)zzc.zza(reply, CameraPosition.CREATOR);
            reply.recycle();
            return cameraPosition;
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }

    public final int getMapType() {
        try {
            final MapDelegateProxy delegate = this.delegate;
            final Parcel reply = delegate.zzJ(15, delegate.zza());
            final int mapType = reply.readInt();
            reply.recycle();
            return mapType;
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }

    public final KeyDeriver getProjection() {
        // Reading the field makes sure KeyDeriver is initialised.
        final Object defaultValue = KeyDeriver.DEFAULT;
        try {
            final MapDelegateProxy delegate = this.delegate;
            final Parcel reply = delegate.zzJ(26, delegate.zza());
            final IBinder strongBinder = reply.readStrongBinder();
            MapDelegate2 projection;
            // A null binder yields a KeyDeriver holding null. Otherwise a MapDelegate2 returned by
            // queryLocalInterface is reused, or a new MapDelegate2 wraps the binder.
            if (strongBinder == null) {
                projection = null;
            }
            else {
                final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                projection = (queryLocalInterface instanceof MapDelegate2) ? (MapDelegate2)queryLocalInterface : new MapDelegate2(strongBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
            }
            reply.recycle();
            return new KeyDeriver(projection, 27);
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }

    public final MaskConfig getUiSettings() {
        try {
            // Only a call that succeeds fills the cache. A RemoteException leaves it null, so the
            // next call sends the request again.
            if (this.uiSettings == null) {
                final MapDelegateProxy delegate = this.delegate;
                final Parcel reply = delegate.zzJ(25, delegate.zza());
                final IBinder strongBinder = reply.readStrongBinder();
                MapsBinderProxy uiSettings;
                // Same binder handling as getProjection, with MapsBinderProxy; a null binder is
                // still cached, as a MaskConfig holding null.
                if (strongBinder == null) {
                    uiSettings = null;
                }
                else {
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    uiSettings = (queryLocalInterface instanceof MapsBinderProxy) ? (MapsBinderProxy)queryLocalInterface : new MapsBinderProxy(strongBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
                }
                reply.recycle();
                this.uiSettings = new MaskConfig(uiSettings);
            }
            return this.uiSettings;
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }

    public final void setCameraBounds(final ActivityTransition activityTransition) {
        try {
            final MapDelegateProxy delegate = this.delegate;
            final IObjectWrapper wrapper = (IObjectWrapper)activityTransition.wrapped;
            final Parcel parcel = delegate.zza();
            zzc.zzg(parcel, wrapper);
            delegate.zzc(4, parcel);
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }

    public final void setMapType(final int mapType) {
        try {
            final MapDelegateProxy delegate = this.delegate;
            final Parcel parcel = delegate.zza();
            // The map type is written as a raw int with no range check; getMapType reads an int
            // back through its own code.
            parcel.writeInt(mapType);
            delegate.zzc(16, parcel);
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }

    public final void setMinZoomPreference(final float zoom) {
        try {
            final MapDelegateProxy delegate = this.delegate;
            final Parcel parcel = delegate.zza();
            // The minimum zoom is written as a raw float with no range check.
            parcel.writeFloat(zoom);
            delegate.zzc(93, parcel);
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }

    public final void clear() {
        try {
            final MapDelegateProxy delegate = this.delegate;
            final Parcel parcel = delegate.zza();
            final int classInit = zzc.zza;
            // The request carries one int, 1, and nothing else.
            parcel.writeInt(1);
            delegate.zzc(22, parcel);
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }

    public final void setOnCameraIdleListener(final CameraIdleListener listener) {
        final MapDelegateProxy delegate = this.delegate;
        try {
            // Each registration wraps the listener in a new MapCallbackStub and sends it with its
            // own code: 99 here, 96 for map clicks and 42 for marker drags.
            final MapCallbackStub stub = new MapCallbackStub(listener);
            final Parcel parcel = delegate.zza();
            zzc.zzg(parcel, stub);
            delegate.zzc(99, parcel);
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }

    public final void setOnMapClickListener(final MapClickListener listener) {
        final MapDelegateProxy delegate = this.delegate;
        try {
            final MapCallbackStub stub = new MapCallbackStub(listener);
            final Parcel parcel = delegate.zza();
            zzc.zzg(parcel, stub);
            delegate.zzc(96, parcel);
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }

    public final void setOnMarkerDragListener(final MarkerDragListener listener) {
        final MapDelegateProxy delegate = this.delegate;
        try {
            final MapCallbackStub stub = new MapCallbackStub(listener);
            final Parcel parcel = delegate.zza();
            zzc.zzg(parcel, stub);
            delegate.zzc(42, parcel);
        }
        catch (RemoteException ex) {
            throw new RemoteRuntimeException(16, ex);
        }
    }
}
