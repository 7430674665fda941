/*
 * Pairs a capacity number with a public LinkedList of items.
 */
package app.util.collect;

import java.util.LinkedList;

public class BoundedList<T> {
  public int capacity;
  public LinkedList<T> items = new LinkedList<>();

  public BoundedList(int capacity) {
    this.capacity = capacity;
  }
}
