/*
 * Parcelable result made of an int code and a payload. It is written inside a parcel header, with
 * field 1 holding the code and field 2 the payload.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultHolder extends ParcelableBase
{
    public static final Parcelable.Creator<ResultHolder> CREATOR = new ParcelCreator(13);
    public final int code;
    public final ParcelPayload payload;

    public ResultHolder(int code, ParcelPayload payload) 
    {
    
        this.code = code;
        this.payload = payload;
    }

    public ResultHolder(ParcelPayload payload) 
    {
        // The single-argument form fixes the code at 1.
        code = 1;
        
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) 
    {
        int start = ParcelWriter.beginHeader(20293, dest);
        // Field 1 is declared with size 4 for the int that follows. The payload goes in as field
        // 2, and the header opened above is finished after it.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(code);
        ParcelWriter.writeParcelable(dest, 2, payload, flags, false);
        ParcelWriter.finishHeader(start, dest);
    }
    
}
