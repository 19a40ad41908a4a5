/*
 * Builds a two-level list in which group entries sit in the adapter's flat items list and other
 * entries hang under the current group. addItem wraps each object in a GroupItem and reads its
 * sticky and group flags from class annotations at runtime. It then either appends a group and
 * makes it selectedGroup, or attaches the object as a child of selectedGroup. For a child, it
 * writes the child's index within the group into any field marked GroupIndex. getGroupPosition
 * gives each entry its group rank.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class GroupedAdapter extends ItemListAdapter {


    /**
     * Each new group replaces this, so children go to the newest group; when it is null, addItem
     * recovers it from items.
     */
    public GroupItem selectedGroup;

    public GroupedAdapter(Context context){
        super(context);
    }


    @Override
    public final void addItem(Object obj) {
        GroupItem groupItem = new GroupItem(obj);

        groupItem.isGroup = false;
        groupItem.isExpanded = false;
        groupItem.isSticky = false;

        StickyHeader stickyAnnotation = obj.getClass().getAnnotation(StickyHeader.class);
        if (stickyAnnotation != null) {
            groupItem.isSticky = stickyAnnotation.value();
        }

        groupItem.children = new ArrayList<>();
        GroupAnnotation groupAnnotation = groupItem.data.getClass().getAnnotation(GroupAnnotation.class);
        if (groupAnnotation != null) {
            groupItem.isGroup = groupAnnotation.value();
        }

        // Only group entries enter items and trigger notifyItemInserted; children live only in
        // their group's children list.
        if (groupItem.isGroup) {
            groupItem.adapter = this;
            this.selectedGroup = groupItem;
            this.items.add(groupItem);

            this.selectedGroup.setGroupPosition(getGroupPosition(this.selectedGroup));

            notifyItemInserted(this.items.size() - 1);
            return;
        }

        // Scans items from the end for the last group. If there is none, selectedGroup stays null
        // and the new item is stored nowhere.
        if (this.selectedGroup == null) {
            GroupItem groupItem2 = null;
            int i = this.items.size() - 1;
            while (true) {
                if (i >= 0) {
                    GroupItem groupItem3 = (GroupItem) this.items.get(i);
                    if (groupItem3.isGroup) {
                        groupItem2 = groupItem3;
                        break;
                    }
                    i--;
                } else {
                    break;
                }
            }
            this.selectedGroup = groupItem2;
        }

        GroupItem groupItem4 = this.selectedGroup;
        if (groupItem4 != null) {
            groupItem4.children.add(groupItem);

            groupItem.setGroupPosition(getGroupPosition(this.selectedGroup));

            // indexOf finds the first equal element. The child was just appended, so, for example,
            // the third child of a group gets 2.
            int indexOf = this.selectedGroup.children.indexOf(groupItem);
            Object obj2 = groupItem.data;
            Field[] declaredFields = obj2.getClass().getDeclaredFields();
            int length = declaredFields.length;
            // Store the item's position within its group in fields marked with GroupIndex
            for (int fieldIndex = 0; fieldIndex < length; fieldIndex++) {
                Field field = declaredFields[fieldIndex];
                GroupIndex groupIndex = (GroupIndex) field.getAnnotation(GroupIndex.class);
                if (groupIndex != null) {
                    try {
                        field.setAccessible(true);
                        field.set(obj2, Integer.valueOf(indexOf));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Counts group entries up to and including groupItem, which gives its zero-based rank; groups
     * at list positions 0, 3 and 5 make the one at 5 rank 2. If groupItem is not found, the result
     * is the group count minus one, or -1 when there are no groups.
     */
    public final int getGroupPosition(GroupItem groupItem) {
        int i = -1;
        for (Object obj : this.items) {
            GroupItem groupItem2 = (GroupItem) obj;
            if (groupItem2.isGroup) {
                i++;
                if (groupItem == groupItem2) {
                    return i;
                }
            }
        }
        return i;
    }
}
