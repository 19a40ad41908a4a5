/*
 * Supplies a Map to callers through a single getter.
 */
package unnamed;

import java.util.Map;

public interface MapProvider {
   Map getMap();
}
