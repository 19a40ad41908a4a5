/*
 * View saved state that appends a scroll offset and position after the superclass state; the
 * Parcel constructor reads them back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new IndexedParcelCreator(28);
    public float scrollOffset;
    public int scrollPosition;

    public SavedState(SuperState superState) {
        super(superState);
    }

    @Override // android.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeFloat(this.scrollOffset);
        parcel.writeInt(this.scrollPosition);
    }

    public SavedState(Parcel parcel) {
        // The super state is read with this class's loader, then the float and the int, in the
        // order writeToParcel wrote them. Changing one order without the other breaks restore.
        super(parcel.readParcelable(SavedState.class.getClassLoader()));
        this.scrollOffset = parcel.readFloat();
        this.scrollPosition = parcel.readInt();
    }
}
