/*
 * Immutable parcelable value holding a sampling period in microseconds and a velocity flag.
 * Equality, hashing and text are all built from these two fields, and the CREATOR rebuilds
 * instances read back from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class DeviceOrientationRequest extends ParcelableBase {

  public static final Parcelable.Creator<DeviceOrientationRequest> CREATOR = new ParcelCreatorTable(5);

  public final long samplingPeriodMicros;

  public final boolean withVelocity;

  public DeviceOrientationRequest(
    final long samplingPeriodMicros,
    final boolean withVelocity) {
    this.samplingPeriodMicros = samplingPeriodMicros;
    this.withVelocity = withVelocity;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DeviceOrientationRequest)) {
      return false;
    }
    DeviceOrientationRequest that = (DeviceOrientationRequest) o;
    return samplingPeriodMicros == that.samplingPeriodMicros && withVelocity == that.withVelocity;
  }

  @Override
  public int hashCode() {
    // Hashes the boxed Long and Boolean from the same two fields that equals compares, so equal
    // requests share a hash.
    return Arrays.hashCode(new Object[]{samplingPeriodMicros, withVelocity});
  }

  @Override
  public String toString() {
    final String samplingPeriod = Long.toString(samplingPeriodMicros);
    final String velocity = withVelocity == true ? ", withVelocity" : "";
    // The 46 only sizes the builder at the start. With 20000 and withVelocity true the text is
    // DeviceOrientationRequest[samplingPeriodMicros=20000, withVelocity]; without velocity the
    // suffix is empty.
    return new StringBuilder(46 + samplingPeriod.length() + velocity.length())
      .append("DeviceOrientationRequest[samplingPeriodMicros=")
      .append(samplingPeriod)
      .append(velocity)
      .append("]")
      .toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // finishObject needs the start position returned here, so every write stays between the two
    // calls. The boolean is written as int 1 or 0.
    int start = ParcelWriter.beginObject(20293, parcel);
    ParcelWriter.writeHeader(parcel, 2, 8);
    parcel.writeLong(samplingPeriodMicros);
    ParcelWriter.writeHeader(parcel, 6, 4);
    parcel.writeInt(withVelocity ? 1 : 0);
    ParcelWriter.finishObject(start, parcel);
  }
}
