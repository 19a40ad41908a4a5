/*
 * Reads a number from the decoder's bits and appends what the subclass writes for it. It then
 * appends the subclass's digit value for that number, zero-padded to six digits.
 */
package unnamed;

public abstract class PaddedNumberWriter extends FieldDecoder {

    public abstract void appendValue(int index, StringBuilder sb);

    public abstract int toDigitValue(int index);

    public PaddedNumberWriter(BitSource baseParam) {
        super(baseParam);
    }

    public final void writePadded(StringBuilder sb, int index, int width) {
        int number = ObjectPool.readNumber(index, width, (BitSource)((ObjectPool)this.decoder).bits);
        appendValue(number, sb);
        int remaining = toDigitValue(number);
        // Left-pads the value with zeros to six digits.
        int numDigits = 100000;
        // Each divisor that gives a zero quotient adds a '0'. For 42, the divisors 100000, 10000,
        // 1000 and 100 give four zeros, so the result is 000042.
        for (int i = 0; i < 5; ++i) {
            int power = remaining / numDigits;
            if (power == 0) {
                sb.append('0');
            }
            numDigits /= 10;
        }
        sb.append(remaining);
    }
}
