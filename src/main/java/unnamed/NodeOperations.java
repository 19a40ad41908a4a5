/*
 * Abstract accessors and compare-and-set operations over a future's state, its listener list head
 * and its waiter chain. Subclasses choose how these reads and atomic updates are carried out.
 */
package unnamed;

public abstract class NodeOperations {
   public abstract ListenerNode getHead(FutureState node);
   public abstract ThreadWaiter getTail(FutureState node);

   public abstract void setThread(ThreadWaiter waiter1, Thread thread2);
   public abstract void setNext(ThreadWaiter waiter1, ThreadWaiter waiter2);

   public abstract boolean compareAndSetLast(FutureState node, ThreadWaiter expected, ThreadWaiter last);
   public abstract boolean compareAndSetFirst(FutureState node, ListenerNode expected, ListenerNode first);
   public abstract boolean compareAndSetState(FutureState node, Object expected, Object state);
}
