/*
 * Flow collector that settles a listener's result once. In mode 0 it accepts a finished,
 * error-free item list with exactly one item, selects that item and reports true. In any other
 * mode an empty list reports false. completed.getAndSet(true) lets only the first result through,
 * across both modes.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ListEmptyCollector implements FlowCollector2 {
   public final int mode;
   public final Listener state;
   
   public ListEmptyCollector(Listener listener, int count) {
      this.mode = count;
      this.state = listener;
   }
   
   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch(this.mode) {
      case 0:
         ItemList itemList = (ItemList)value;
   boolean inProgress = itemList.inProgress;
   List items = itemList.items;
   if(!inProgress && !itemList.hasError && items.size() == 1) {
      Item item = (Item)ListOps.single(items);
      Listener listener = this.state;
      ((Function1)listener.onItemSelected).invoke(item);
      if(!listener.completed.getAndSet(true)) {
         ((Function1)listener.onResult).invoke(Boolean.TRUE);
      }
   }

   return Unit.INSTANCE;
      default:
         if(((List)value).isEmpty()) {
      Listener target = this.state;
      if(!target.completed.getAndSet(true)) {
         ((Function1)target.onResult).invoke(Boolean.FALSE);
      }
   }

   return Unit.INSTANCE;
   }
   }
}
