/*
 * Binder stub that passes a null descriptor to InterfaceStub; DEFAULT_VALUE is 0.
 */
package unnamed;

public abstract class BinderBase extends InterfaceStub implements BinderInterface {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
   }

   protected BinderBase() {
      super(null);
   }
}
