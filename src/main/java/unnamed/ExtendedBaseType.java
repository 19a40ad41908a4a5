/*
 * Empty final subclass of BaseType that adds no fields or methods of its own.
 */
package unnamed;

public final class ExtendedBaseType extends BaseType
{
}
