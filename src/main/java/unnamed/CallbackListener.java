/*
 * Marker interface that adds no members to Callback, only a distinct type.
 */
package unnamed;

public interface CallbackListener extends Callback 
{
}
