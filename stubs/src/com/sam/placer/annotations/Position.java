// Stand-in for PlaceHolderView's @Position annotation (com.sam.placer, a renamed mindorks PlaceHolderView;
// not served by any registry): marks an int holder field set to the holder's adapter position when bound.
package com.sam.placer.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Position {
}
