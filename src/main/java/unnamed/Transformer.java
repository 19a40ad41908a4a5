/*
 * Contract for turning one object into another, either alone or with a SaveableHolder.
 */
package unnamed;

public interface Transformer
{
    Object transform(final Object p0);
    
    Object transformWith(final SaveableHolder p0, final Object p1);
}
