/*
 * Iterates a linked map's nodes. When kind2 is 1 it returns each node's value; for any other kind2
 * it returns the base iterator's result.
 */
package unnamed;

public final class EntryValueIterator extends LinkedHashMapIterator {
   public final int kind2;

   public EntryValueIterator(MapNodes mapNodes, int kind2) {
      super(mapNodes, (byte)0);
      this.kind2 = kind2;
   }

   @Override
   public Object next() {
      switch (this.kind2) {
         case 1:
            return this.nextNode().value;
         default:
            return super.next();
      }
   }
}
