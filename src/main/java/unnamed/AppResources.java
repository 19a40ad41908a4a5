package unnamed;

/**
 * Integer identifiers used as constants. The ones with a literal initializer are compile-time
 * constants and are inlined into callers, so changing one means recompiling those callers.
 */
public abstract class AppResources {
    public static final int app_version = 2132017375;
    public static final int define_zxingandroidembedded = 2132017592;
    public static final int library_zxingandroidembedded_author = 2132017979;
    public static final int library_zxingandroidembedded_authorWebsite = 2132017980;
    public static final int library_zxingandroidembedded_isOpenSource = 2132017981;
    public static final int library_zxingandroidembedded_libraryDescription = 2132017982;
    public static final int library_zxingandroidembedded_libraryName = 2132017983;
    public static final int library_zxingandroidembedded_libraryVersion = 2132017984;
    public static final int library_zxingandroidembedded_libraryWebsite = 2132017985;
    public static final int library_zxingandroidembedded_licenseId = 2132017986;
    public static final int library_zxingandroidembedded_repositoryLink = 2132017987;
    public static final int status_bar_notification_info_overflow = 2132018692;
    public static final int zxing_app_name;
    public static final int zxing_button_ok;
    public static final int zxing_msg_camera_framework_bug;
    public static final int zxing_msg_default_status = 2132019305;

    static {
        zxing_app_name = 2132019302;
        zxing_button_ok = 2132019303;
        zxing_msg_camera_framework_bug = 2132019304;
    }
}
