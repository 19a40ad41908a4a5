/*
 * Abstract Comparator base with two constructors, both of which do nothing; the int argument is
 * ignored.
 */
package unnamed;

import java.util.Comparator;

public abstract class AbstractComparator implements Comparator {

    public AbstractComparator() {
    }

    public AbstractComparator(int i) {
    }
}
