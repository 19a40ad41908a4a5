/*
 * Implementation of the LM1 annotation interface carrying one int tag, with intEncoding fixed to
 * KM1.DEFAULT. equals and hashCode depend only on tag, because the encoding part is the same
 * constant on both sides.
 */
package unnamed;

public final class ProtobufAnnotation
implements LM1 {
    public final int tag;

    public ProtobufAnnotation(int n) {
        this.tag = n;
    }

    @Override
    public final Class annotationType() {
        return LM1.class;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof LM1) {
                ProtobufAnnotation other = (ProtobufAnnotation)object;
                if (this.tag == other.tag) {
                    if (KM1.DEFAULT.equals(KM1.DEFAULT)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The second term is identical for every instance, so instances with equal tags hash
        // equally, consistent with equals.
        return (0xDE0D66 ^ this.tag) + (KM1.DEFAULT.hashCode() ^ 0x79AD669E);
    }

    @Override
    public final String toString() {
        KM1 kM1 = KM1.DEFAULT;
        int n = this.tag;
        StringBuilder stringBuilder = new StringBuilder("@com.google.firebase.encoders.proto.Protobuf(tag=");
        stringBuilder.append(n);
        // No separator precedes intEncoding, so tag 3 prints as "(tag=3intEncoding=" followed by
        // KM1.DEFAULT's string and ")".
        stringBuilder.append("intEncoding=");
        stringBuilder.append(kM1);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
