/*
 * Shadows android.widget.Filter so that filter(constraint, listener) runs the framework method
 * itself instead of Robolectric's default shadow. Robolectric loads this class as the shadow for
 * Filter, and the real object is injected into the field below.
 */
package com.drarovel.all_in_one.home;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's own Filter shadow filters on the calling thread; on a device Filter.filter filters on its worker
 * thread, which the place search needs (it waits on the Places task there). This shadow runs the framework's own code.
 */
@Implements(Filter.class)
public class WorkerThreadFilter {
    @RealObject
    private Filter real;

    @Implementation
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        // Calling the real method on the shadow itself would loop back into this shadow. The
        // reflector interface below reaches the framework's own code instead.
        reflector(FilterReflector.class, real).filter(constraint, listener);
    }

    @ForType(Filter.class)
    interface FilterReflector {
        @Direct
        void filter(CharSequence constraint, Filter.FilterListener listener);
    }
}
