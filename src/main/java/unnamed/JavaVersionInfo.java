/*
 * Works out the running Java major version from the java.version system property once, when the
 * class is initialized.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class JavaVersionInfo {
    public static final int majorVersion = getMajorJavaVersion(System.getProperty("java.version"));

    /**
     * Tries the delimiter split first, then the leading digits, then falls back to 6. For '17-ea',
     * the split leaves '17-ea', which parseInt rejects, and the digit scan then yields 17.
     */
    private static int getMajorJavaVersion(String javaVerStr) {
        int index = -1;
        try {
            index = parseBeforeFirstDelimiter(javaVerStr, Pattern.compile("[._]"));
        } catch (NumberFormatException ignore) {
        }
        if (index == -1) {
            // fall back to the leading run of digits
            try {
                StringBuilder numberStr = new StringBuilder();
                for (int n = 0; n < javaVerStr.length(); ++n) {
                    char numberSegmentCh = javaVerStr.charAt(n);
                    if (Character.isDigit(numberSegmentCh)) {
                        numberStr.append(numberSegmentCh);
                    } else
                        break;
                }
                // If the string starts with no digit, numberStr is empty and parseInt throws,
                // which leaves index at -1.
                index = Integer.parseInt(numberStr.toString());
            } catch (NumberFormatException ignore) {
            }
        }
        if (index == -1)
            index = 6;
        return index;
    }

    /**
     * Handles both version styles. '1.8.0_292' splits into '1', '8' and '0_292' and yields 8,
     * while '11.0.2' yields 11 directly. A first element that isn't a number throws
     * NumberFormatException to the caller.
     */
    private static int parseBeforeFirstDelimiter(String javaVerStr, Pattern delimiterExpression) {
        String first = delimiterExpression.split(javaVerStr, 3)[0];
        int firstValue = Integer.parseInt(first);
        if (firstValue == 1) {
            String[] elements = delimiterExpression.split(javaVerStr, 3);
            if (elements.length > 1)
                firstValue = Integer.parseInt(elements[1]);
        }
        return firstValue;
    }
}
