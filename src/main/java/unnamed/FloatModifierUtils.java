/*
 * Reads optional FloatData from a measurable's parent data and turns it into a float, treating
 * absent data as zero.
 */
package unnamed;

public abstract class FloatModifierUtils {
   public static final FloatData getValueOrNull(LayoutMeasurable measurable) {
      Object data = measurable.getParentData();
      Object result;
      // Parent data of any other type, or null, yields null instead of a ClassCastException.
      if (data instanceof FloatData) {
         result = data;
      } else {
         result = null;
      }

      return (FloatData) result;
   }

   public static final float floatValueOrZero(FloatData floatData) {
      float value;
      // A null FloatData gives 0.0F, so callers need no null check of their own.
      if (floatData != null) {
         value = floatData.value;
      } else {
         value = 0.0F;
      }

      return value;
   }
}
