package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the converter class used for the annotated element.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeConverterAnnotation {
    /** The converter class; defaults to {@link DefaultTypeConverter}. */
    Class with() default DefaultTypeConverter.class;
}
