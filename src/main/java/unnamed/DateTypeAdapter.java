/*
 * Base for Date converters, with one shared DefaultDateAdapter for java.util.Date built at class
 * load.
 */
package unnamed;

import java.util.Date;

public abstract class DateTypeAdapter {

    public static final DefaultDateAdapter DATE_ADAPTER = new DefaultDateAdapter(Date.class);

    public DateTypeAdapter(Class clazz) {
    }

    public abstract Date convertDate(Date value);
}
