/*
 * BaseRequest subclass that adds nothing; it passes params and factory to super.
 */
package unnamed;

public final class DelegatingRequest extends BaseRequest {
   public DelegatingRequest(RequestParams params, PathFactory factory) {
      super(params, factory);
   }
}
