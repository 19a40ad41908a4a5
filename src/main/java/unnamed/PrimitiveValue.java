/*
 * Wraps one JSON primitive, a Boolean, Number or String, and converts it on request. Constructors
 * reject null. The getters convert between number and string forms. equals and hashCode compare
 * numbers by value rather than by boxed type, so Integer 5 and Long 5 are equal.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class PrimitiveValue extends JsonValue {
    public final Serializable value;

    public PrimitiveValue(final Boolean value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    public PrimitiveValue(final Number value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    public PrimitiveValue(final String value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count as integral; Double, Float, BigDecimal,
     * LazyNumber and non-numbers do not.
     */
    public static boolean isIntegral(final PrimitiveValue primitive) {
        final Serializable value = primitive.value;
        if (value instanceof Number) {
            final Number num = (Number) value;
            return num instanceof BigInteger || num instanceof Long || num instanceof Integer || num instanceof Short
                    || num instanceof Byte;
        }
        return false;
    }

    /**
     * A BigInteger is returned as is, and other integral types widen through longValue. Anything
     * else is rendered as a string, length-checked and parsed, so Double 1.5 gives "1.5", on which
     * new BigInteger throws NumberFormatException.
     */
    public final BigInteger getAsBigInteger() {
        if (this.value instanceof BigInteger) {
            return (BigInteger) this.value;
        }
        if (isIntegral(this)) {
            return BigInteger.valueOf(this.getAsNumber().longValue());
        }
        final String source = this.getAsString();
        Preconditions2.checkNumberLength(source);
        return new BigInteger(source);
    }

    /**
     * A String is wrapped in a LazyNumber without being parsed here; a Boolean throws
     * UnsupportedOperationException.
     */
    public final Number getAsNumber() {
        if (this.value instanceof Number) {
            return (Number) this.value;
        }
        if (this.value instanceof String) {
            return new LazyNumber(this.value.toString());
        }
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    public final String getAsString() {
        if (this.value instanceof Number) {
            return this.getAsNumber().toString();
        }
        if (this.value instanceof String) {
            return (String) this.value;
        }
        if (this.value instanceof Boolean) {
            final Boolean bool = (Boolean) this.value;
            return bool.toString();
        }
        throw new AssertionError((Object) ("Unexpected value type: " + this.value.getClass()));
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PrimitiveValue other = (PrimitiveValue) obj;
        if (this.value == null) {
            return other.value == null;
        }
        // Two integral values compare as longs unless either is a BigInteger, in which case they
        // compare as BigIntegers, e.g. Integer 7 equals Long 7L and BigInteger 7 equals Short 7.
        if (isIntegral(this) && isIntegral(other)) {
            if (!(this.value instanceof BigInteger) && !(other.value instanceof BigInteger)) {
                return this.getAsNumber().longValue() == other.getAsNumber().longValue();
            }
            return this.getAsBigInteger().equals(other.getAsBigInteger());
        } else {
            // If either side is not a Number the wrapped objects decide, so String "1" never
            // equals Integer 1.
            if (!(this.value instanceof Number) || !(other.value instanceof Number)) {
                return this.value.equals(other.value);
            }
            // Two BigDecimals compare with compareTo, so 1.0 equals 1.00 although
            // BigDecimal.equals would reject the differing scale.
            if (this.value instanceof BigDecimal && other.value instanceof BigDecimal) {
                final BigDecimal thisDecimal = (this.value instanceof BigDecimal) ? ((BigDecimal) this.value) : Preconditions2.parseBigDecimal(this.getAsString());
                final BigDecimal otherDecimal = (other.value instanceof BigDecimal) ? ((BigDecimal) other.value)
                        : Preconditions2.parseBigDecimal(other.getAsString());
                return thisDecimal.compareTo(otherDecimal) == 0;
            }
            // Every other numeric pair compares as doubles, so Integer 1 equals Double 1.0, and
            // NaN counts as equal to NaN.
            final double a = (this.value instanceof Number) ? this.getAsNumber().doubleValue() : Double.parseDouble(this.getAsString());
            final double b = (other.value instanceof Number) ? other.getAsNumber().doubleValue() : Double.parseDouble(other.getAsString());
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
    }

    @Override
    public final int hashCode() {
        if (this.value == null) {
            return 31;
        }
        // Integral values fold their long into an int, e.g. Long 5 gives 5 ^ 0 = 5, and a
        // BigInteger contributes only its low 64 bits. Other numbers fold their double bits, and
        // strings and booleans use their own hashCode.
        if (isIntegral(this)) {
            final long value = this.getAsNumber().longValue();
            return (int) (value ^ value >>> 32);
        }
        if (this.value instanceof Number) {
            final long value = Double.doubleToLongBits(this.getAsNumber().doubleValue());
            return (int) (value ^ value >>> 32);
        }
        return this.value.hashCode();
    }
}
