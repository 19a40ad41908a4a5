/*
 * Process-wide holder for an SDK type and version string, set and read through static accessors;
 * the single instance holds no state.
 */
package unnamed;

import kotlin.jvm.JvmStatic;

public final class SdkInfo {
    public static final SdkInfo INSTANCE;
    /**
     * Both values stay null until the matching setter runs; the fields are not volatile and the
     * accessors are unsynchronized.
     */
    private static String sdkType;
    private static String sdkVersion;

    private SdkInfo() {
    }

    static {
        SdkInfo sdkInfo = new SdkInfo();
        INSTANCE = sdkInfo;
    }

    @JvmStatic
    public static void getSdkType$annotations() {
    }

    @JvmStatic
    public static void getSdkVersion$annotations() {
    }

    public static final void setSdkType(final String sdkType) {
        SdkInfo.sdkType = sdkType;
    }

    public static final void setSdkVersion(final String sdkVersion) {
        SdkInfo.sdkVersion = sdkVersion;
    }

    public static final String getSdkType() {
        return SdkInfo.sdkType;
    }

    public static final String getSdkVersion() {
        return SdkInfo.sdkVersion;
    }
}
