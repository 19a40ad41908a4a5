// Stand-in for PlaceHolderView's @Resolve annotation (com.sam.placer, a renamed mindorks PlaceHolderView;
// not served by any registry): marks a holder method run each time the holder is bound to its view.
package com.sam.placer.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Resolve {
}
