/*
 * Decodes one row of a Code 93 barcode. findAsteriskPattern slides a six-run window along the row
 * until its widths encode the start character. decodeRow then reads characters one after another,
 * matching each six-run pattern against CHARACTER_ENCODINGS. At the stop character it verifies
 * both check characters with verifyChecksum, strips them, expands the shift pairs into full ASCII
 * and returns the text with two points marking the symbol's ends. encodeWidths is the step both
 * scans share, turning six run widths into a bit pattern, and both scans reuse the instance's
 * counters and text buffer after resetting them.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

public final class Code93Reader extends LinearBarcodeReader {
    /**
     * Index i of ALPHABET is the character whose pattern is CHARACTER_ENCODINGS[i]; both arrays
     * hold 48 entries, and verifyChecksum uses the same order for character values. The four
     * lowercase letters are shift characters that decodeRow expands.
     */
    public static final char[] ALPHABET;
    public static final int ASTERISK_ENCODING;
    public static final int[] CHARACTER_ENCODINGS;
    /**
     * Reused text buffer. decodeRow clears it on entry, so its contents only hold during one call
     * on this instance.
     */
    public final StringBuilder decodedText = new StringBuilder(20);
    /**
     * Six run widths, three bars and three spaces, which make one Code 93 character. Both scans
     * share this array and zero it before starting.
     */
    public final int[] counters = new int[6];

    static {
        int[] encodings = {276, 328, 324, 322, 296, 292, 290, 336, 274, 266, 424, 420, 418, 404, 402, 394, 360, 356, 354, 308, 282, 344, 332, 326, 300, 278, 436, 434, 428, 422, 406, 410, 364, 358, 310, 314, 302, 468, 466, 458, 366, 374, 430, 294, 474, 470, 306, 350};
        CHARACTER_ENCODINGS = encodings;
        ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".toCharArray();
        // 47 is the position of '*' in the alphabet
        ASTERISK_ENCODING = encodings[47];
    }

    /**
     * Finds the start character by keeping the last six run widths in counters, beginning at the
     * first set bit. Returns the pattern's start offset and the offset just past it, or throws if
     * the row ends without a match.
     */
    private int[] findAsteriskPattern(BitRow row) throws PatternNotFoundException {
        int width = row.size;
        int offset = row.nextSetBit(0);
        Arrays.fill(this.counters, 0);
        int[] theCounters = this.counters;
        int length = theCounters.length;
        int patternStart = offset;
        // currentColor is the colour of the previous run, so a bit that differs from it extends
        // the current run. Starting at false makes counter 0 count set bits.
        boolean currentColor = false;
        int counterPosition = 0;
        while (offset < width) {
            if (row.isSet(offset) != currentColor) {
                theCounters[counterPosition] = theCounters[counterPosition] + 1;
            } else {
                // Six runs are complete once a seventh run begins.
                if (counterPosition == length - 1) {
                    if (encodeWidths(theCounters) == ASTERISK_ENCODING) {
                        return new int[]{patternStart, offset};
                    }
                    // No match: drop the first bar and space, move patternStart past them, and
                    // shift the other four widths down so the window slides by one bar-space pair.
                    // For example, {1,2,3,4,5,6} becomes {3,4,5,6,1,0} once the new run starts at
                    // index 4.
                    patternStart += this.counters[0] + this.counters[1];
                    int[] shifted = this.counters;
                    int last = counterPosition - 1;
                    System.arraycopy(shifted, 2, shifted, 0, last);
                    int[] cleared = this.counters;
                    cleared[last] = 0;
                    cleared[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                // The bit at offset begins the next run, so its count starts at 1.
                this.counters[counterPosition] = 1;
                currentColor = !currentColor;
            }
            offset++;
        }
        throw PatternNotFoundException.instance();
    }

    // Turns the widths of one character into a bit pattern, or -1 if a width is out of range.
    public static int encodeWidths(int[] widths) {
        // Widths are scaled to a nine-module character. For {2,2,2,2,4,6} the sum is 18, and each
        // width times 9/18 rounds to 1,1,1,1,2,3. That gives the bits 1 0 1 0 11 000, which is
        // 344.
        int sum = 0;
        for (int width : widths) {
            sum += width;
        }
        int length = widths.length;
        int pattern = 0;
        for (int index = 0; index < length; index++) {
            // An all-zero array gives 0/0, which is NaN and rounds to 0, so the result is -1.
            int scaled = Math.round((widths[index] * 9.0f) / sum);
            if (scaled < 1 || scaled > 4) {
                return -1;
            }
            // Even indexes are bars and append ones; odd indexes are spaces and append zeros.
            if ((index & 1) == 0) {
                for (int bit = 0; bit < scaled; bit++) {
                    pattern = (pattern << 1) | 1;
                }
            } else {
                pattern <<= scaled;
            }
        }
        return pattern;
    }

    /**
     * Checks the character at checkPosition against a weighted sum of the characters before it.
     * Weights start at 1 for the nearest character, count up to weightMax, then restart at 1. For
     * "AB" checked at index 2, B counts 11×1 and A counts 10×2, a total of 31, so the check
     * character must be ALPHABET[31], 'V'.
     */
    public static void verifyChecksum(CharSequence text, int checkPosition, int weightMax) throws ChecksumMismatchException {
        int total = 0;
        int weight = 1;
        for (int index = checkPosition - 1; index >= 0; index--) {
            total += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(text.charAt(index)) * weight;
            if (weight < weightMax) {
                weight++;
            } else {
                weight = 1;
            }
        }
        // The modulus is 47, so the '*' at index 47 can never be a check character.
        if (text.charAt(checkPosition) != ALPHABET[total % 47]) {
            throw ChecksumMismatchException.instance();
        }
    }

    @Override
    public final DecodeResult decodeRow(int rowNumber, BitRow row, Map hints) throws ChecksumMismatchException, PatternNotFoundException, BadFormatException {
        // The data characters begin at the first set bit after the start character.
        int[] asteriskPattern = findAsteriskPattern(row);
        int nextStart = row.nextSetBit(asteriskPattern[1]);
        int end = row.size;
        Arrays.fill(this.counters, 0);
        int[] theCounters = this.counters;
        StringBuilder result = this.decodedText;
        // Clears text left over from an earlier call.
        result.setLength(0);
        while (true) {
            // Each pass records six widths starting at nextStart; their sum locates the following
            // character.
            LinearBarcodeReader.recordPattern(nextStart, row, theCounters);
            int pattern = encodeWidths(theCounters);
            // A width outside 1 to 4 modules, or a pattern missing from the table, ends the decode
            // with PatternNotFoundException.
            if (pattern >= 0) {
                int index = 0;
                while (true) {
                    int[] encodings = CHARACTER_ENCODINGS;
                    if (index >= encodings.length) {
                        throw PatternNotFoundException.instance();
                    }
                    if (encodings[index] == pattern) {
                        char decodedChar = ALPHABET[index];
                        result.append(decodedChar);
                        int lastStart = nextStart;
                        for (int counter : theCounters) {
                            lastStart += counter;
                        }
                        int afterChar = row.nextSetBit(lastStart);
                        // This is the stop character. It is removed from the text, and the symbol
                        // only counts as finished if a set bit follows it before the row's end.
                        if (decodedChar == '*') {
                            result.deleteCharAt(result.length() - 1);
                            int lastPatternSize = 0;
                            for (int counter : theCounters) {
                                lastPatternSize += counter;
                            }
                            if (afterChar != end && row.isSet(afterChar)) {
                                // Both check characters must be present; fewer than two characters
                                // is treated as not found.
                                if (result.length() < 2) {
                                    throw PatternNotFoundException.instance();
                                }
                                int length = result.length();
                                // The C check covers the data with weights up to 20. The K check
                                // covers the data plus C with weights up to 15, which is why it
                                // sits at the last index.
                                verifyChecksum(result, length - 2, 20);
                                verifyChecksum(result, length - 1, 15);
                                // Drops both check characters before the shift pairs are expanded.
                                result.setLength(result.length() - 2);
                                int encodedLength = result.length();
                                StringBuilder decoded = new StringBuilder(encodedLength);
                                for (int position = 0; position < encodedLength; position++) {
                                    char current = result.charAt(position);
                                    // Each shift character combines with the next character into
                                    // one ASCII character. A shift in the last position, or a pair
                                    // outside the mappings below, throws BadFormatException.
                                    if (current >= 'a' && current <= 'd') {
                                        if (position < encodedLength - 1) {
                                            position++;
                                            char next = result.charAt(position);
                                            if (current == 'a') {
                                                if (next >= 'A' && next <= 'Z') {
                                                    // 'a' maps A to Z onto 1 to 26; for example, 'A'
                                                    // minus '@' (64) is 1.
                                                    next = (char) (next - '@');
                                                } else {
                                                    throw BadFormatException.instance();
                                                }
                                            } else if (current == 'b') {
                                                if (next >= 'A' && next <= 'E') {
                                                    // 'b' pairs: A to E become 27 to 31, F to J become
                                                    // 59 to 63, K to O become 91 to 95, and P to T
                                                    // become 123 to 127. U gives 0, V gives '@', W gives
                                                    // '`', and X to Z each give 127.
                                                    next = (char) (next - '&');
                                                } else if (next >= 'F' && next <= 'J') {
                                                    next = (char) (next - 11);
                                                } else if (next >= 'K' && next <= 'O') {
                                                    next = (char) (next + 16);
                                                } else if (next >= 'P' && next <= 'T') {
                                                    next = (char) (next + '+');
                                                } else if (next == 'U') {
                                                    next = 0;
                                                } else if (next == 'V') {
                                                    next = '@';
                                                } else if (next == 'W') {
                                                    next = '`';
                                                } else if (next >= 'X' && next <= 'Z') {
                                                    next = 127;
                                                } else {
                                                    throw BadFormatException.instance();
                                                }
                                            } else if (current == 'c') {
                                                if (next >= 'A' && next <= 'O') {
                                                    // 'c' maps A to O onto 33 to 47 ('!' to '/'), and Z
                                                    // onto ':'.
                                                    next = (char) (next - ' ');
                                                } else if (next == 'Z') {
                                                    next = ':';
                                                } else {
                                                    throw BadFormatException.instance();
                                                }
                                            } else if (current == 'd') {
                                                if (next >= 'A' && next <= 'Z') {
                                                    // 'd' adds 32, so A to Z become lowercase letters.
                                                    next = (char) (next + ' ');
                                                } else {
                                                    throw BadFormatException.instance();
                                                }
                                            }
                                            decoded.append(next);
                                        } else {
                                            throw BadFormatException.instance();
                                        }
                                    } else {
                                        decoded.append(current);
                                    }
                                }
                                String text = decoded.toString();
                                SymbologyType format = SymbologyType.CODE_93;
                                // nextStart still points at the stop character, so right is that
                                // character's middle. The other point is the middle of the start
                                // character.
                                float right = (lastPatternSize / 2.0f) + nextStart;
                                float rowY = rowNumber;
                                DecodeResult decodeResult = new DecodeResult(text, null, new ScanPoint[]{new ScanPoint((asteriskPattern[1] + asteriskPattern[0]) / 2.0f, rowY), new ScanPoint(right, rowY)}, format);
                                // ]G0 is the standard symbology identifier for Code 93.
                                decodeResult.putMetadata(MetadataKey.SYMBOLOGY_IDENTIFIER, "]G0");
                                return decodeResult;
                            }
                            // A stop character with no set bit after it rejects the row.
                            throw PatternNotFoundException.instance();
                        }
                        // Continues at the first set bit after this character.
                        nextStart = afterChar;
                        break;
                    } else {
                        index++;
                    }
                }
            } else {
                throw PatternNotFoundException.instance();
            }
        }
    }
}
