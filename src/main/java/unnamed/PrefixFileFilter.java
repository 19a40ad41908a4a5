/*
 * Accepts file names by a prefix that depends on the counter given at construction; the directory
 * argument is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFileFilter implements FilenameFilter {
    public final int counter;

    public PrefixFileFilter(int counter) {
        this.counter = counter;
    }

    public final boolean accept(File file, String str) {
        switch (this.counter) {
            case 0:
                return str.startsWith("aqs.");
            case 1:
                return str.startsWith(".ae");
            case 2:
                return str.startsWith("event");
            // Any counter other than 0, 1 or 2 also rejects names that end in an underscore, so
            // event_ is rejected and event1 is accepted.
            default:
                return str.startsWith("event") && !str.endsWith("_");
        }
    }
}
