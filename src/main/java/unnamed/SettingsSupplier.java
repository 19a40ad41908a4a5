/*
 * Returns a value chosen by kind from get, with no other state. The values fall into groups:
 * Boolean constants, sets looked up through z12.q under a name, the first locale from m41.c(),
 * shared static values first passed to hW2.o, and freshly built objects. Kind 0 returns
 * Boolean.FALSE, and any kind outside 0 to 28 returns the set looked up for "PaymentSheet".
 */
package unnamed;

import android.location.Location;

import java.util.Locale;
import java.util.Set;

public final class SettingsSupplier
implements pl0 {
    public final int kind;

    public SettingsSupplier(int n) {
        this.kind = n;
    }

    /**
     * Boolean.FALSE for kinds 0, 3, 7, 10, 16; Boolean.TRUE for 14, 25; z12.q sets for 1, 9, 17
     * and default; first locale for 4, 28; hW2.o-checked statics for 5, 6, 13, 15, 18, 24, 27;
     * xQ.a(n71.a) for 20, 22; new objects on every call for 2, 12, 19, 21, 23, 26; the string
     * "CustomerSheet" for 11; ot2.k for 8.
     */
    @Override
    public final Object get() {
        // locale stays null, so kinds 4 and 28 return null when m41.c() yields an empty list.
        Locale locale = null;
        switch (this.kind) {
            default: {
                return (Set)z12.q("PaymentSheet");
            }
            case 28: {
                // An empty list is mapped to null so that get(0) is never called on it; otherwise
                // element 0 is returned.
                m41 localeList = m41.c();
                if (localeList.a.isEmpty()) {
                    localeList = null;
                }
                return localeList != null ? localeList.a.get(0) : locale;
            }
            case 27: {
                D20 value = D20.b;
                hW2.o(value);
                return value;
            }
            case 26: {
                return new s10(nl.a);
            }
            case 25: {
                return Boolean.TRUE;
            }
            case 24: {
                B60 dispatcher = Fa0.a;
                d40 result = d40.c;
                hW2.o(result);
                return result;
            }
            case 23: {
                ae1 locationHolder = new ae1();
                // Each call builds a new ae1 whose a field holds a Location with an empty provider
                // name.
                locationHolder.a = new Location("");
                return locationHolder;
            }
            case 22: {
                B60 dispatcher = Fa0.a;
                return xQ.a(n71.a);
            }
            case 21: {
                return new DY0();
            }
            case 20: {
                B60 dispatcher = Fa0.a;
                return xQ.a(n71.a);
            }
            case 19: {
                return new zq1();
            }
            case 18: {
                B60 dispatcher = Fa0.a;
                xC0 result = n71.a;
                hW2.o(result);
                return result;
            }
            case 17: {
                return (Set)z12.q("EmbeddedPaymentElement");
            }
            case 16: {
                return Boolean.FALSE;
            }
            case 15: {
                D20 value = D20.b;
                hW2.o(value);
                return value;
            }
            case 14: {
                return Boolean.TRUE;
            }
            case 13: {
                B60 dispatcher = Fa0.a;
                d40 result = d40.c;
                hW2.o(result);
                return result;
            }
            case 12: {
                return new tX(new wX(), ot2.d);
            }
            case 11: {
                return "CustomerSheet";
            }
            case 10: {
                return Boolean.FALSE;
            }
            case 9: {
                return (Set)z12.q("CustomerSheet");
            }
            case 8: {
                // j9.c_2.get() is called only for its effect; the condition is constant false, so
                // this kind always returns ot2.k.
                j9.c_2.get();
                return Boolean.FALSE.booleanValue() ? ot2.i : ot2.k;
            }
            case 7: {
                return Boolean.FALSE;
            }
            case 6: {
                B60 dispatcher = Fa0.a;
                d40 result = d40.c;
                hW2.o(result);
                return result;
            }
            case 5: {
                B60 dispatcher = Fa0.a;
                xC0 result = n71.a;
                hW2.o(result);
                return result;
            }
            case 4: {
                m41 localeList = m41.c();
                if (localeList.a.isEmpty()) {
                    localeList = null;
                }
                return localeList != null ? localeList.a.get(0) : locale;
            }
            case 3: {
                return Boolean.FALSE;
            }
            case 2: {
                cD0 mode = cD0.d;
                return new Om(mode);
            }
            case 1: {
                return (Set)z12.q("PaymentElement.Autocomplete");
            }
            case 0: 
        }
        return Boolean.FALSE;
    }

    /**
     * Only kind is stored, so an instance built here behaves exactly like one from the int-only
     * constructor.
     */
    public SettingsSupplier(Object object, int n) {
        this.kind = n;
    }
}
