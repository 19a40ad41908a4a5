/*
 * Wraps one JSON scalar, either a Boolean, a Number or a String, set through three constructors
 * that each reject null. Conversions go through getTypeName, which gives the value as text, and
 * getAsNumber, which returns a stored number directly and wraps a string in a LazyNumber, so the
 * string "12" can be read as a number. equals compares numbers by value rather than by class:
 * integral types compare as long or BigInteger, two BigDecimals compare by compareTo, and other
 * numbers compare as double.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonSerializable {
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    /**
     * BigInteger, Long, Integer, Short and Byte count as integral. BigDecimal, Double, Float, any
     * other Number and all strings do not, so the string "5" is not integral.
     */
    public static boolean isIntegral(JsonPrimitive jsonPrimitive) {
        Serializable serializable = jsonPrimitive.value;
        if (serializable instanceof Number) {
            Number number = (Number) serializable;
            if ((number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getTypeName() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Number) {
            return getAsNumber().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        throw new AssertionError("Unexpected value type: " + serializable.getClass());
    }

    public final BigInteger getAsBigInteger() {
        Serializable serializable = this.value;
        if (serializable instanceof BigInteger) {
            return (BigInteger) serializable;
        } else if (isIntegral(this)) {
            // An integral value that is not a BigInteger goes through long; for example, Short 7
            // gives BigInteger 7.
            return BigInteger.valueOf(getAsNumber().longValue());
        } else {
            // Anything else is parsed from text. Double 2.5 gives "2.5", which new BigInteger
            // cannot parse.
            String typeName = getTypeName();
            Preconditions.checkNumberLength(typeName);
            return new BigInteger(typeName);
        }
    }

    public final boolean getAsBoolean() {
        Serializable serializable = this.value;
        if (serializable instanceof Boolean) {
            return (Boolean) serializable;
        }
        // Other values are parsed from text, where only "true" in any letter case gives true, so
        // Number 1 gives false.
        return Boolean.parseBoolean(getTypeName());
    }

    public final double getAsDouble() {
        if (this.value instanceof Number) {
            return getAsNumber().doubleValue();
        }
        // Strings are parsed with Double.parseDouble. A Boolean reaches parseDouble("true") and
        // throws NumberFormatException.
        return Double.parseDouble(getTypeName());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || JsonPrimitive.class != obj.getClass()) {
            return false;
        } else {
            JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
            Serializable serializable = this.value;
            Serializable serializable2 = jsonPrimitive.value;
            if (serializable == null) {
                return serializable2 == null;
            }
            // When both sides are integral, a BigInteger on either side makes the comparison use
            // BigInteger; otherwise both are compared as long, so Integer 5 equals Long 5.
            if (isIntegral(this) && isIntegral(jsonPrimitive)) {
                return serializable instanceof BigInteger ? getAsBigInteger().equals(jsonPrimitive.getAsBigInteger()) : serializable2 instanceof BigInteger ? getAsBigInteger().equals(jsonPrimitive.getAsBigInteger()) : getAsNumber().longValue() == jsonPrimitive.getAsNumber().longValue();
            } else if (serializable instanceof Number) {
                // A number against a non-number, such as Integer 5 against the string "5", is
                // decided by the number's own equals, which gives false.
                if (!(serializable2 instanceof Number)) {
                    return serializable.equals(serializable2);
                }
                // Two BigDecimals are compared with compareTo, so 1.0 and 1.00 are equal despite
                // their different scales.
                if ((serializable instanceof BigDecimal) && (serializable2 instanceof BigDecimal)) {
                    BigDecimal bigDecimal = serializable instanceof BigDecimal ? (BigDecimal) serializable : Preconditions.parseBigDecimal(getTypeName());
                    BigDecimal bigDecimal2 = serializable2 instanceof BigDecimal ? (BigDecimal) serializable2 : Preconditions.parseBigDecimal(jsonPrimitive.getTypeName());
                    return bigDecimal.compareTo(bigDecimal2) == 0;
                }
                // The remaining number pairs are compared as doubles, so Integer 1 equals Double
                // 1.0. NaN counts as equal to NaN here, unlike with ==.
                double asDouble = getAsDouble();
                double asDouble2 = jsonPrimitive.getAsDouble();
                return asDouble == asDouble2 || (Double.isNaN(asDouble) && Double.isNaN(asDouble2));
            } else {
                return serializable.equals(serializable2);
            }
        }
    }

    public final Number getAsNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        } else if (serializable instanceof String) {
            // A string becomes a LazyNumber over its text. A Boolean throws instead.
            return new LazyNumber((String) serializable);
        } else {
            throw new UnsupportedOperationException("Primitive is neither a number nor a string");
        }
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits;
        Serializable serializable = this.value;
        if (serializable == null) {
            return 31;
        }
        // Integral values hash from their long value, other numbers from the bit pattern of their
        // double, and non-numbers from their own hashCode. The long is folded to an int by XOR of
        // its high and low halves, so Long 5 hashes to 5.
        if (isIntegral(this)) {
            doubleToLongBits = getAsNumber().longValue();
        } else if (!(serializable instanceof Number)) {
            return serializable.hashCode();
        } else {
            doubleToLongBits = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        return (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
    }

    public JsonPrimitive(Number number) {
        Objects.requireNonNull(number);
        this.value = number;
    }

    public JsonPrimitive(String str) {
        Objects.requireNonNull(str);
        this.value = str;
    }
}
