/*
 * Double transform over an RgbColorSpace, with mode choosing the order of steps. Mode 0 applies
 * the encoder and then passes the result, with the space's min and max, to b0. Any other mode
 * passes the input, with min and max, to b0 first and then applies the decoder.
 */
package unnamed;

public final class RangeClampedFunction implements DoubleTransform {
   public final RgbColorSpace colorSpace;
   public final int mode;

   public RangeClampedFunction(RgbColorSpace colorSpace, int mode) {
      this.mode = mode;
      this.colorSpace = colorSpace;
   }

   @Override
   public final double applyAsDouble(double value) {
      switch(this.mode) {
         case 0:
            return kotlin.ranges.a.b0(this.colorSpace.encoder.applyAsDouble(value), this.colorSpace.min, this.colorSpace.max);
         default:
            RgbColorSpace colorSpace = this.colorSpace;
            return colorSpace.decoder.applyAsDouble(kotlin.ranges.a.b0(value, colorSpace.min, colorSpace.max));
      }
   }
}
