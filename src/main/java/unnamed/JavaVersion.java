/*
 * Parses the running JVM's major version from the java.version property once, at class
 * initialization, and stores it in majorVersion. It tries the dotted form first, then the leading
 * digits, and uses 6 when both throw NumberFormatException.
 */
package unnamed;

public abstract class JavaVersion {
    public static final int majorVersion;

    static {
        int fallback = 6;
        int parsed = -1;
        String property = System.getProperty("java.version");

        try {
            String[] split = property.split("[._]", 3);

            int major = Integer.parseInt(split[0]);

            // Older strings begin with 1. "1.8.0_292" splits with limit 3 into [1, 8, 0_292] and
            // yields 8, while "17.0.2" yields 17.
            if (major == 1 && split.length > 1) {
                major = Integer.parseInt(split[1]);
            }

            parsed = major;
        } catch (NumberFormatException ex) {}

        int version = parsed;
        if (parsed == -1) {
            // Fall back to the leading digits of the version string.
            try {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < property.length(); i++) {
                    char ch = property.charAt(i);
                    if (!Character.isDigit(ch)) break;
                    sb.append(ch);
                }
                int digits = Integer.parseInt(sb.toString());

                version = digits;
            } catch (NumberFormatException ex) {}
        }

        if (version == -1) {
            version = fallback;
        }

        majorVersion = version;
    }
}
