/*
 * Date adapter whose conversion returns the given Date unchanged, as the same instance.
 */
package unnamed;

import java.util.Date;

public final class DateIdentityAdapter extends ClassAdapter {
    @Override // unnamed.ClassAdapter
    public final Date convert(Date date) {
        return date;
    }

    public DateIdentityAdapter(Class cls) {
        super(cls);
    }
}
