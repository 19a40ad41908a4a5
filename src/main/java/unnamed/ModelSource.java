/*
 * Interface for objects that expose a ModelData through getSource.
 */
package unnamed;

public interface ModelSource
{
    ModelData getSource();
}
