/*
 * Keeps entries in insertion order on a doubly linked list of Node objects, with head as the
 * eldest and tail as the newest, and finds keys by a linear walk that subclasses may replace.
 * Every iterator handed out is registered in a weak-keyed map. The remove method calls
 * onNodeRemoved on each registered iterator before unlinking the node, so an iterator can step
 * past the removed node while its links are intact. Ascending and descending iterators stop at the
 * end node captured at creation, while IteratorWithAdditions also visits later appends.
 */
package linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Class implements idea of ordered map with iterating both directions.
 * For getting the eldest and newest entries in the map complexity is O(1).
 * <p>
 * Supports iterating in proper order over elements when elements for these iterators are removing.
 */
public class OrderedLinkedMap implements Iterable {

  /**
   * Weak keys let iterators that callers have dropped be collected without any explicit
   * unregistering; the stored value is never read.
   */
  private final WeakHashMap iterators = new WeakHashMap();

  Node head;

  private Node tail;

  private int count = 0;

  public Map.Entry eldest() {
    return this.head;
  }

  public Iterator descendingIterator() {
    DescendingIterator iterator = new DescendingIterator(tail, head);
    this.iterators.put(iterator, false);
    return iterator;
  }

  /**
   * Walks from head comparing keys with equals, so a lookup costs time proportional to the size;
   * it returns null when no key matches.
   */
  protected Node findNode(Object key) {
    Node node = head;
    while (node != null && !node.key.equals(key)) {
      node = node.next;
    }
    return node;
  }

  /**
   * Two maps are equal only when they hold equal entries in the same order, so {a=1, b=2} differs
   * from {b=2, a=1}.
   */
  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (o == this) {
      result = true;
    } else if (!(o instanceof OrderedLinkedMap)) {
      result = false;
    } else {
      OrderedLinkedMap other = (OrderedLinkedMap) o;
      if (size() != other.size()) {
        result = false;
      } else {
        Iterator iterator = this.iterator();
        Iterator otherIterator = other.iterator();

        while (iterator.hasNext() && otherIterator.hasNext()) {
          Map.Entry entry = (Map.Entry) iterator.next();
          Object otherEntry = otherIterator.next();
          if (entry == null && otherEntry != null || entry != null && !entry.equals(otherEntry)) {
            result = false;
            break;
          }
        }
        result = iterator.hasNext() || otherIterator.hasNext() ? false : result;
      }
    }
    return result;
  }

  public IteratorWithAdditions iteratorWithAdditions() {
    IteratorWithAdditions iterator = this.new IteratorWithAdditions();
    this.iterators.put(iterator, false);
    return iterator;
  }

  public Map.Entry newest() {
    return this.tail;
  }

  Node append(Object key, Object value) {
    OrderedLinkedMap.Node newNode = new Node(key, value);

    count++;

    if (tail == null) {
      tail = newNode;
      head = newNode;
    } else {
      tail.next = newNode;
      newNode.prev = tail;
      tail = newNode;
    }

    return newNode;
  }

  /**
   * Sums the entry hashes, which ignores order. Maps that differ only in order therefore share a
   * hash while being unequal, which the equals and hashCode contract allows.
   */
  @Override
  public int hashCode() {
    int result = 0;

    for (Object o : this) {
      result += o.hashCode();
    }

    return result;
  }

  /**
   * Existing entries are never overwritten: the current value is returned and nothing changes. A
   * null return means a new entry was appended at the tail.
   */
  public Object putIfAbsent(Object key, Object value) {
    Node node = findNode(key);

    if (node != null) {
      return node.value;
    } else {
      append(key, value);
      return null;
    }
  }

  @Override
  public Iterator iterator() {
    AscendingIterator iterator = new AscendingIterator(head, tail);
    this.iterators.put(iterator, false);
    return iterator;
  }

  public Object remove(Object key) {
    Node node = findNode(key);

    if (node == null) {
      return null;
    }

    count--;

    // Iterators are notified before the node is unlinked, because they follow the node's prev and
    // next links to move their cursor or end past it.
    if (!iterators.isEmpty()) {
      for (Object o : (Set) iterators.keySet()) {
        SupportRemoval itr = ((SupportRemoval) o);
        itr.onNodeRemoved(node);
      }
    }

    Node prev = node.prev;
    if (prev != null) {
      prev.next = node.next;
    } else {
      head = node.next;
    }

    Node next = node.next;
    if (next != null) {
      next.prev = prev;
    } else {
      tail = prev;
    }

    node.next = null;
    node.prev = null;

    return node.value;
  }

  public int size() {
    return count;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();

    sb.append("[");

    Iterator iterator = iterator();

    while (iterator.hasNext()) {
      Object next = iterator.next();
      sb.append(next.toString());

      if (iterator.hasNext()) {
        sb.append(", ");
      }
    }

    sb.append("]");

    return sb.toString();
  }

  /**
   * Serves as both a map entry and a list link. Key and value are fixed and setValue throws;
   * hashCode uses the key hash XOR the value hash, as Map.Entry does.
   */
  static class Node implements Map.Entry {

    final Object key;

    final Object value;

    Node prev;

    Node next;

    Node(Object key, Object value) {
      this.key = key;
      this.value = value;
    }

    @Override
    public boolean equals(Object o) {
      boolean result = true;
      if (o == this) {
        result = true;
      } else if (!(o instanceof Node)) {
        result = false;
      } else {
        Node other = (Node) o;
        result = !this.key.equals(other.key) || !this.value.equals(other.value) ? false : result;
      }
      return result;
    }

    @Override
    public Object getKey() {
      return this.key;
    }

    @Override
    public Object getValue() {
      return this.value;
    }

    @Override
    public int hashCode() {
      return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public Object setValue(Object value) {
      throw (new UnsupportedOperationException("An entry modification is not supported"));
    }

    @Override
    public String toString() {
      return this.key + "=" + this.value;
    }
  }

  public static abstract class SupportRemoval {

    abstract void onNodeRemoved(OrderedLinkedMap.Node node);
  }

  static class AscendingIterator extends BaseIterator {

    AscendingIterator(Node start, Node end) {
      super(start, end);
    }

    @Override
    Node prevNode(Node node) {
      return node.prev;
    }

    @Override
    Node nextNode(Node node) {
      return node.next;
    }
  }

  /**
   * Walks from tail to head by swapping the roles of prev and next, so the shared base logic runs
   * in reverse.
   */
  private static class DescendingIterator extends OrderedLinkedMap.BaseIterator {

    DescendingIterator(Node start, Node end) {
      super(start, end);
    }

    @Override
    Node prevNode(Node node) {
      return node.next;
    }

    @Override
    Node nextNode(Node node) {
      return node.prev;
    }
  }

  /**
   * Holds the entry last returned and reads head or current.next only when asked, so entries
   * appended after creation are still visited.
   */
  public class IteratorWithAdditions extends OrderedLinkedMap.SupportRemoval implements Iterator {

    private Node current;

    private boolean beforeStart = true;

    IteratorWithAdditions() {
    }

    @Override
    void onNodeRemoved(OrderedLinkedMap.Node node) {
      // If the returned entry is removed, stepping back to its predecessor makes the next call
      // return the removed node's successor. Removing the head puts the iterator back before the
      // start, so the next call takes the new head.
      if (node == current) {
        this.current = current.prev;
        this.beforeStart = this.current == null;
      }
    }

    @Override
    public Map.Entry next() {
      if (this.beforeStart) {
        this.beforeStart = false;
        this.current = head;
      } else {
        this.current = this.current != null ? this.current.next : null;
      }
      return this.current;
    }

    @Override
    public boolean hasNext() {
      boolean result = false;
      if (this.beforeStart) {
        return head != null ? true : result;
      } else {
        return this.current != null && this.current.next != null ? true : result;
      }
    }
  }

  /**
   * cursor is the node the next call returns, and end is the last node of the range fixed at
   * creation. computeNext yields null once cursor reaches end, so later appends are skipped, and
   * an empty map leaves cursor null from the start.
   */
  private abstract static class BaseIterator extends OrderedLinkedMap.SupportRemoval implements Iterator {

    Node end;

    Node cursor;

    BaseIterator(Node from, Node end) {
      this.end = end;
      this.cursor = from;
    }

    private Node computeNext() {
      return cursor == end || this.end == null ? null : nextNode(cursor);
    }

    @Override
    public void onNodeRemoved(Node node) {
      // Example: over a, b, c with cursor at b and end at c, removing c moves end back to b.
      // Removing b instead advances cursor to c. Removing the node that is both cursor and end
      // ends the iteration.
      if (this.end == node && node == cursor) {
        cursor = this.end = null;
      }
      if (this.end == node) {
        this.end = prevNode(this.end);
      }
      if (cursor == node) {
        cursor = computeNext();
      }
    }

    @Override
    public Map.Entry next() {
      Node current = this.cursor;
      this.cursor = this.computeNext();
      return current;
    }

    @Override
    public boolean hasNext() {
      return cursor != null;
    }

    abstract Node prevNode(Node node);

    abstract Node nextNode(Node node);
  }
}
