/*
 * Joins a list into one string. The separator goes between elements, and each element is converted
 * either by an optional transform or according to its own type.
 */
package unnamed;

import java.util.List;

public abstract class ListJoiner {
    // Bits of mask select default arguments: 1 for the separator, 0x20 for the transform.
    public static String joinToString(List list, String separator, ActionFunction1 transform, int mask) {
        // When bit 1 is set, the passed separator is ignored and ", " is used. For example, mask
        // 0x21 resets both the separator and the transform.
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 0x20) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("");
        int count = 0;
        int length = list.size();
        int index = 0;
        while (index < length) {
            Object elementList = list.get(index);
            // count starts at zero, so the separator precedes every element except the first, and
            // an empty list yields an empty string.
            if (++count > 1) {
                sb.append(separator);
            }
            if (transform != null) {
                sb.append((CharSequence) transform.invoke(elementList));
            } else if (elementList == null || (elementList instanceof CharSequence)) {
                sb.append((CharSequence) elementList);
            } else if (elementList instanceof Character) {
                sb.append(((Character) elementList).charValue());
            } else {
                sb.append((CharSequence) String.valueOf(elementList));
            }
            index++;
        }
        sb.append("");
        return sb.toString();
    }
}
