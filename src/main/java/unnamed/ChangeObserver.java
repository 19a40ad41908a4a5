/*
 * Content observer that routes change callbacks to one of several targets, picked by the kind
 * field set at construction. Kind 0 requeries a watched cursor, kind 1 rereads the system
 * haptic-feedback setting into a HapticSettings, kind 2 calls j() on an image picker activity, and
 * kind 3 passes Unit to a UnitListener. The platform's default onChange(boolean, Uri) forwards to
 * onChange(boolean), so kinds 0 to 2 are handled there while kind 3 is caught one level earlier.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import kotlin.Unit;

public final class ChangeObserver extends ContentObserver {
    /**
     * Selects the branch in every callback; target must be of the type that branch casts to, or
     * the callback throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ChangeObserver(Object obj, Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Only the cursor-watching kind also receives changes it caused itself.
        switch (this.kind) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        switch (this.kind) {
            case 3:
                UnitListener contentChangeProvider = (UnitListener) this.target;
                contentChangeProvider.onChanged(Unit.INSTANCE);
                return;
            default:
                super.onChange(selfChange, uri);
                return;
        }
    }

    /**
     * No Handler is passed, so changes are not posted to any Handler's thread.
     */
    public ChangeObserver(HapticSettings hapticSettings) {
        super(null);
        this.kind = 1;
        this.target = hapticSettings;
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0:
                CursorWatcher cursorObserver = (CursorWatcher) this.target;
                boolean autoRequery = cursorObserver.autoRequery;
                // Requery runs only when enabled, the cursor exists and it is still open;
                // requery's success flag is kept in requeried.
                if (autoRequery) {
                    Cursor cursor = cursorObserver.cursor;
                    if (cursor == null) {
                        return;
                    }
                    CursorHolder cursorObserver1 = (CursorWatcher) this.target;
                    if ((!cursorObserver1.cursor.isClosed()) != false) {
                        cursorObserver1.requeried = cursorObserver1.cursor.requery();
                    }
                }
                return;
            case 1:
                HapticSettings hapticSettings = (HapticSettings) this.target;
                // The setting counts as enabled only when it reads exactly 1; a missing setting
                // falls back to 0, which means off.
                hapticSettings.hapticEnabled = Settings.System.getInt(hapticSettings.context.getContentResolver(), "haptic_feedback_enabled", 0) == 1;
                return;
            case 2:
                ImagePickerActivity imagePickerActivity = (ImagePickerActivity) this.target;
                int i = ImagePickerActivity.R;
                imagePickerActivity.j();
                return;
            default:
                super.onChange(selfChange);
                return;
        }
    }

    public ChangeObserver(CursorWatcher cursorObserver) {
        super(new Handler());
        this.kind = 0;
        this.target = cursorObserver;
    }
}
