/*
 * Loads the realm-jni native library at most once, guarded by a synchronized static flag.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public abstract class RealmLibraryLoader {
    public static boolean loaded;

    static {
        String separator = File.separator;
        String pathSeparator = File.pathSeparator;
        loaded = false;
    }

    public static synchronized void loadLibrary(Context context) {
        if (loaded) {
            return;
        }
        LibraryLoader libraryLoader = new LibraryLoader(5);
        // Checked only after the loaded test, so a null context passes silently once the library
        // is loaded.
        if (context == null) {
            throw new IllegalArgumentException("Given context is null");
        }
        LibraryLoader.log("Beginning load of %s...", "realm-jni");
        libraryLoader.load(context, "10.19.0");
        // Set only after load returns, so a load that throws leaves later calls free to retry.
        loaded = true;
    }
}
