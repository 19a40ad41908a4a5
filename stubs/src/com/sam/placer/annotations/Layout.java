// Stand-in for PlaceHolderView's @Layout annotation (com.sam.placer, a renamed mindorks PlaceHolderView;
// not served by any registry): marks the layout a holder class inflates (R.layout.x).
package com.sam.placer.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Layout {
    int value();
}
