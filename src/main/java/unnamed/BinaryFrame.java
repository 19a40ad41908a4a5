/*
 * Final fields tie a byte array to an integer type and a compressed flag.
 */
package unnamed;

public final class BinaryFrame {
   public final byte[] data;
   public final boolean compressed;
   public final int type;

   public BinaryFrame(int type, byte[] data, boolean compressed) {
      this.type = type;
      this.data = data;
      this.compressed = compressed;
   }
}
