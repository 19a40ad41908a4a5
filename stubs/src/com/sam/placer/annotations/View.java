// Stand-in for PlaceHolderView's @View annotation (com.sam.placer, a renamed mindorks PlaceHolderView;
// not served by any registry): marks a holder field set to the view with this id in the holder's layout.
package com.sam.placer.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface View {
    int value();
}
