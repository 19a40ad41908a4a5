/*
 * Callback whose three untyped slots hold different things per kind, so each branch casts them to
 * what it needs. Kind 0 passes the first listener to emitter.p under "upgrade" and "upgradeError"
 * and then runs tertiary. Kind 1 runs one of two tasks depending on a flag. Other kinds run a
 * one-shot step guarded by a shared boolean array.
 */
package unnamed;

public final class CallbackAction
implements Lg0 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    @Override
    public final void call(Object ... objectArray) {
        switch (this.kind) {
            default: {
                EA2[] transports = (EA2[])this.tertiary;
                boolean[] flags = (boolean[])this.primary;
                // flags[0] is set before the Runnable runs, so any repeat or re-entrant call does
                // nothing; transports[0] is cleared only after it is handed to wj0.a inside an
                // AA2.
                if (!flags[0]) {
                    flags[0] = true;
                    ((Runnable[])this.secondary)[0].run();
                    EA2 transport = transports[0];
                    wj0.a(new AA2(transport, 1));
                    transports[0] = null;
                    return;
                }
                return;
            }
            case 1: {
                // Exactly one task runs: primary when secondary's b.d is true, tertiary otherwise.
                if (((Zh2)this.secondary).b.d) {
                    ((o02)this.primary).run();
                    return;
                }
                ((Zh2)this.tertiary).run();
                return;
            }
            case 0: 
        }
        Jo emitter = (w81)this.primary;
        Lg0[] listeners = (Lg0[])this.secondary;
        emitter.p("upgrade", listeners[0]);
        emitter.p("upgradeError", listeners[0]);
        ((Zh2)this.tertiary).run();
    }

    /**
     * The array goes to secondary and object2 to tertiary, not in argument order. For the default
     * kind, object must be a boolean[], the array a Runnable[] and object2 an EA2[], or the casts
     * in call throw ClassCastException.
     */
    public CallbackAction(int n, Object object, Object object2, Object[] objectArray) {
        this.kind = n;
        this.primary = object;
        this.secondary = objectArray;
        this.tertiary = object2;
    }

    public CallbackAction(Zh2 zh2, o02 worker, Zh2 zh22) {
        this.kind = 1;
        this.secondary = zh2;
        this.primary = worker;
        this.tertiary = zh22;
    }
}
