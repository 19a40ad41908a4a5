/*
 * Empty abstract subclass of AbstractHolderBase that adds no members or behavior.
 */
package unnamed;

public abstract class AbstractAdapterBase extends AbstractHolderBase {
}
