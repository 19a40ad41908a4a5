/*
 * Annotation kept at runtime for reflection, holding one boolean defaulting to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface FeatureFlag {
    public boolean value() default true;
}
