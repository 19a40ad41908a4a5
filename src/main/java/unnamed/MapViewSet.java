/*
 * Presents a MapNodes map as a Set view: kind 0 makes it the entry set, and any other kind makes
 * it the key set. Both views share clear and size with the map, and removals through the view
 * change the map. Lookups go through findNode, where a null key or a ClassCastException counts as
 * absent.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapViewSet extends AbstractSet {
    /**
     * 0 selects entries and any other value selects keys; it also picks the iterator mode passed
     * to MapViewIterator.
     */
    public final int kind;
    public final MapNodes map;

    public MapViewSet(MapNodes mapNodes, int i) {
        this.kind = i;
        this.map = mapNodes;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0: {
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                MapNode findNode;
                if (key != null) {
                    // A ClassCastException from findNode is treated as not found rather than
                    // propagated.
                    try {
                        findNode = this.map.findNode(key, false);
                    } catch (ClassCastException e) {
                        findNode = null;
                    }
                } else {
                    findNode = null;
                }
                // An entry is contained only if a node with its key exists and that node's value
                // matches by Objects.equals, so a present key paired with a different value gives
                // false.
                return (findNode != null ? Objects.equals(findNode.value, entry.getValue()) ? findNode : null : null) != null;
            }
            default:
                // The key view delegates to the map's own containsKey.
                return this.map.containsKey(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new MapViewIterator(this.map, 0);
            default:
                return new MapViewIterator(this.map, 1);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0: {
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                MapNodes mapNodes = this.map;
                MapNode findNode;
                if (key != null) {
                    try {
                        findNode = mapNodes.findNode(key, false);
                    } catch (ClassCastException e) {
                        findNode = null;
                    }
                } else {
                    findNode = null;
                }
                // Same match rule as contains: only a node whose key and value both match is
                // removed.
                MapNode findNode2 = findNode != null ? Objects.equals(findNode.value, entry.getValue()) ? findNode : null : null;
                if (findNode2 != null) {
                    mapNodes.removeNode(findNode2, true);
                    return true;
                }
                return false;
            }
            default: {
                MapNodes mapNodes2 = this.map;
                MapNode findNode3 = null;
                // A null key is never looked up, so removal returns false.
                if (obj != null) {
                    try {
                        findNode3 = mapNodes2.findNode(obj, false);
                    } catch (ClassCastException e) {
                        // not a key type of this map
                    }
                }
                if (findNode3 != null) {
                    mapNodes2.removeNode(findNode3, true);
                    return true;
                }
                return false;
            }
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        switch (this.kind) {
            case 0:
                // Both views report the node count, since each entry has exactly one key.
                return this.map.size;
            default:
                return this.map.size;
        }
    }
}
