/*
 * Serves an owner in two roles: as a result callback it stores a loaded or failed state into
 * owner.state depending on mode, and as a handler it chains a store step for a payload.
 */
package unnamed;

public final class StateUpdateHandler implements ResultCallback, ResultHandler {
   public final int mode;
   public final StateOwner owner;

   public StateUpdateHandler(StateOwner owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   // Mode 0 stores a loaded payload; any other mode records a failure.
   @Override
   public void accept(Object value) {
      switch (this.mode) {
         case 0: {
            LoadedState state = LoadedState.of((Payload) value);
            this.owner.state = state;
            return;
         }
         default: {
            Throwable error = (Throwable) value;
            FailedState failed = FailedState.instance;
            this.owner.state = failed;
            return;
         }
      }
   }

   /**
    * Wraps a kind-8 StoreTask for the owner's store and the payload in a CallableSource, then
    * chains an OwnerCallback with the same owner and payload and returns the chained result.
    */
   @Override
   public Object apply(Object value) {
      Payload payload = (Payload) value;
      StateOwner owner = this.owner;
      StoreHolder store = owner.store;
      StoreTask storeTask = new StoreTask(8, store, payload);
      return new CallableSource(storeTask, 1).then(new OwnerCallback(0, owner, payload));
   }
}
