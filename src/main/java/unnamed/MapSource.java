/*
 * Single-method interface whose toMap returns a raw Map.
 */
package unnamed;

import java.util.Map;

public interface MapSource {

    Map toMap();
}
