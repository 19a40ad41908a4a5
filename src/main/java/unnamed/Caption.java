/*
 * Annotation kept at run time that carries one string value, readable by reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME ) public @interface Caption{
   public String value () ;
}
