// Stand-in for PlaceHolderView's @Click annotation (com.sam.placer, a renamed mindorks PlaceHolderView;
// not served by any registry): marks a holder method run when the view with this id is clicked.
package com.sam.placer.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Click {
    int value();
}
