/*
 * Horizontal alignment value whose bias is mirrored for non-LTR layouts and turned into an integer
 * offset.
 */
package unnamed;

public final class HorizontalBias {
    public final float bias;

    public HorizontalBias(final float bias) {
        this.bias = bias;
    }

    public final int getOffset(final int n, final int n2, final Density density) {
        float bias;
        if (density == Density.Ltr) {
            bias = this.bias;
        }
        else {
            // Any value other than Ltr flips the sign, so a bias of 0.5 becomes -0.5.
            bias = this.bias * -1;
        }
        // Uses half the free space, (n2 - n) / 2; for n 40 and n2 100 that half is 30.0, which is
        // passed with the bias to TextSetter.roundedOffset.
        return TextSetter.roundedOffset(1, bias, (n2 - n) / 2.0f);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HorizontalBias)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which agrees
        // with floatToIntBits in hashCode.
        if (Float.compare(this.bias, ((HorizontalBias)o).bias) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.bias);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Horizontal(bias=");
        sb.append(this.bias);
        sb.append(')');
        return sb.toString();
    }
}
