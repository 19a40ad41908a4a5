/*
 * Immutable path command holding a relative move by dx and dy. Equality, hashing and text output
 * are all based on those two floats.
 */
package unnamed;

public final class RelativeMoveTo extends PathCommand {

    public final float dx;
    public final float dy;

    public RelativeMoveTo(float dx, float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelativeMoveTo)) {
            return false;
        }
        RelativeMoveTo relativeMoveTo = (RelativeMoveTo) o;
        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0.
        // This matches the bit patterns that hashCode uses, so objects that are equal also hash
        // alike.
        if (Float.compare(this.dx, relativeMoveTo.dx) != 0) {
            return false;
        }
        return Float.compare(this.dy, relativeMoveTo.dy) == 0;
    }

    @Override
    public final int hashCode() {
        // Int arithmetic wraps on overflow. Example: dx 1.0 has bits 1065353216, and times 31 this
        // wraps to -1333788672; adding dy 0.0, whose bits are 0, gives -1333788672.
        return Float.floatToIntBits(this.dy) + (Float.floatToIntBits(this.dx) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("RelativeMoveTo(dx=");
        stringBuilder.append(this.dx);
        stringBuilder.append(", dy=");
        return TextSetter.appendAndClose(stringBuilder, this.dy, ')');
    }
}
