/*
 * Function-style interface that maps one object value to another.
 */
package unnamed;

public interface Mapper {

    Object apply(Object value);
}
