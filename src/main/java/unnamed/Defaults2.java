/*
 * Holds one shared LazyValueFactory built from ComposeNodeInit.DEFAULT when the class loads.
 */
package unnamed;

public abstract class Defaults2 {
   public static final LazyValueFactory value=new LazyValueFactory (ComposeNodeInit.DEFAULT ) ;

}
