/*
 * Singleton list item that reports the AddCard action and is never editable; INSTANCE is the
 * shared object.
 */
package unnamed;

public final class AddCardState extends ListItems {
   public static final AddCardState INSTANCE = new AddCardState();
   public static final ListItemAction action = ListItemAction.AddCard;

   @Override
   public final ListItemAction getAction() {
      return action;
   }

   @Override
   public final boolean isEditable() {
      return false;
   }
}
