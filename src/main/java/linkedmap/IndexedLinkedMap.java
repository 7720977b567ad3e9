package linkedmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Class implements idea of ordered map with iterating both directions and having ability to remove element
 * without iteration over all elements.
 * Insert, delete, search operations are performed in constant time on average.
 * For getting the eldest and newest entries in the map complexity is O(1).
 *
 * Supports iterating in proper order over elements when elements for these iterators are removing.
 */
public class IndexedLinkedMap extends OrderedLinkedMap {

  /**
   * Maps key to its list Node; it must hold exactly the keys in the list, so putIfAbsent and
   * remove update both.
   */
  private final HashMap index = new HashMap();

  public boolean contains(Object key) {
    return this.index.containsKey(key);
  }

  @Override
  protected OrderedLinkedMap.Node findNode(Object key) {
    return ((OrderedLinkedMap.Node) this.index.get(key));
  }

  @Override
  public Object putIfAbsent(Object key, Object value) {
    OrderedLinkedMap.Node node = this.findNode(key);
    if (node != null) {
      return node.value;
    } else {
      index.put(key, append(key, value));
      return null;
    }
  }

  @Override
  public Object remove(Object key) {
    // super.remove finds the node through the overridden findNode, so the index entry may only be
    // removed afterwards.
    Object value = super.remove(key);

    this.index.remove(key);

    return value;
  }

  /**
   * Returns the entry inserted just before the entry of the given key, or null if the key is absent.
   */
  public Map.Entry getEntry(Object key) {
    // Returns null when the key is absent, and also when the key is the eldest entry.
    return this.contains(key) ? (Map.Entry) ((OrderedLinkedMap.Node) this.index.get(key)).prev : null;
  }
}
