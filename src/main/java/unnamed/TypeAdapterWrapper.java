/*
 * Adapts values around a delegate HB2, chosen by kind. Kind 0 converts between Date and
 * java.sql.Timestamp, kind 1 between AtomicLong and a number, and kind 2 between AtomicLongArray
 * and a sequence of numbers. Other kinds pass values through, handling null here. Reading goes
 * through a and writing through b, and each kind's two sides mirror each other.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class TypeAdapterWrapper
extends HB2 {
    public static final tg FACTORY;
    public final HB2 delegate;
    public final int kind;

    static {
        FACTORY = new tg(5);
    }

    public TypeAdapterWrapper(HB2 delegate, int n) {
        this.kind = n;
        super();
        this.delegate = delegate;
    }

    @Override
    public final Object a(LS0 reader) throws MalformedURLException, UnknownHostException, q71 {
        switch (this.kind) {
            default: {
                // An I0() result of 9 is consumed by E0() and returned as null without calling the
                // delegate.
                if (reader.I0() == 9) {
                    reader.E0();
                    return null;
                }
                return this.delegate.a(reader);
            }
            case 2: {
                // Values are gathered in a list first because AtomicLongArray needs its length up
                // front; for example, reading 1, 2, 3 gives a list of size 3 and an array of
                // length 3.
                ArrayList list = new ArrayList();
                reader.c();
                while (reader.c0()) {
                    // Each delegate result must be a Number; its long value is boxed into the list
                    // and unboxed again by the Long cast below.
                    list.add(((Number)this.delegate.a(reader)).longValue());
                }
                reader.P();
                AtomicLongArray array = new AtomicLongArray(list.size());
                for (int i = 0; i < array.length(); ++i) {
                    array.set(i, (Long)list.get(i));
                }
                return array;
            }
            case 1: {
                return new AtomicLong(((Number)this.delegate.a(reader)).longValue());
            }
            case 0: 
        }
        Date date = (Date)this.delegate.a(reader);
        // A null Date stays null; otherwise the Timestamp keeps the same millisecond time.
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void b(hT0 writer, Object object) throws IOException {
        switch (this.kind) {
            default: {
                // null is written by writer.c0() here, so the delegate never receives null for
                // this kind.
                if (object == null) {
                    writer.c0();
                    return;
                }
                this.delegate.b(writer, object);
                return;
            }
            case 2: {
                AtomicLongArray array = (AtomicLongArray)object;
                writer.r();
                for (int i = 0; i < array.length(); ++i) {
                    Long value = array.get(i);
                    this.delegate.b(writer, value);
                }
                writer.P();
                return;
            }
            case 1: {
                Long value = ((AtomicLong)object).get();
                this.delegate.b(writer, value);
                return;
            }
            case 0: 
        }
        Timestamp timestamp = (Timestamp)object;
        // Timestamp is a Date subclass, so the delegate receives it unchanged.
        this.delegate.b(writer, timestamp);
    }
}
