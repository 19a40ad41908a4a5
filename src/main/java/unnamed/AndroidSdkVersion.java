/*
 * Reads the platform SDK level once, by reflection, so this class still loads where the Android
 * build classes are missing.
 */
package unnamed;

public abstract class AndroidSdkVersion {
    public  static final Integer sdkInt;

    static {
        Integer version;
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            version = value instanceof Integer ? (Integer) value : null;
        } catch (Throwable e) {
            version = null;
        }
        // Stays null unless a positive Integer was read.
        sdkInt = version != null && version.intValue() > 0 ? version : null;
    }
}
