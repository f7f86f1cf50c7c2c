/*
 * An ArrayList that reports its changes to registered Callbacks. The overridden adds, index set,
 * removals and clear call every callback in the order they were added. Removals and clear also
 * call a before callback while the items are still in the list. set(List) replaces the whole
 * content and reports only listInvalid.
 */
package ly.img.android.pesdk.utils;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An ArrayList that tells its callbacks about each change.
 */
public class DataSourceArrayList<T> extends ArrayList<T> {

  public interface Callback {
    void beforeListItemRemoved(List childList, int index);

    void listItemRemoved(List childList, int index);

    void beforeListItemsRemoved(List childList, int fromIndex, int toIndex);

    void listItemsRemoved(List childList, int fromIndex, int toIndex);

    void listInvalid(List childList);

    void listItemChanged(List childList, int index);

    void listItemAdded(List childList, int index);

    void listItemsAdded(List childList, int fromIndex, int toIndex);
  }

  /**
   * No method here removes a callback, and a callback added twice is called twice for each change.
   */
  private final ArrayList<Callback> callbacks = new ArrayList<>();

  public void addCallback(Callback callback) {
    callbacks.add(callback);
  }

  /**
   * Replaces the whole content; the callbacks get one listInvalid.
   */
  public void set(List<? extends T> items) {
    // Uses super so the replacement reports only listInvalid, not removal and add events.
    super.clear();
    super.addAll(items);
    for (Callback callback : callbacks) {
      callback.listInvalid(this);
    }
  }

  @Override
  public boolean add(T item) {
    // Goes through add(int, T), so an append reports listItemAdded with its index, which is the
    // old size.
    add(size(), item);
    return true;
  }

  @Override
  public void add(int index, T item) {
    super.add(index, item);
    for (Callback callback : callbacks) {
      callback.listItemAdded(this, index);
    }
  }

  @Override
  public boolean addAll(Collection<? extends T> items) {
    int fromIndex = size();
    super.addAll(items);
    for (Callback callback : callbacks) {
      // The range runs from fromIndex up to the new size, end not included. Adding 3 items to a
      // list of 5 reports 5 to 8, and an empty collection still reports the empty range 5 to 5.
      callback.listItemsAdded(this, fromIndex, size());
    }
    return !items.isEmpty();
  }

  @Override
  public T set(int index, T item) {
    T old = super.set(index, item);
    for (Callback callback : callbacks) {
      callback.listItemChanged(this, index);
    }
    return old;
  }

  @Override
  public T remove(int index) {
    // Before callbacks still see the item at index; after callbacks see the list without it.
    for (Callback callback : callbacks) {
      callback.beforeListItemRemoved(this, index);
    }
    T removed = super.remove(index);
    for (Callback callback : callbacks) {
      callback.listItemRemoved(this, index);
    }
    return removed;
  }

  @Override
  public boolean remove(Object item) {
    int index = indexOf(item);
    if (index < 0) {
      return false;
    }
    // Only the first equal item is removed, and it goes through remove(int) so the callbacks fire.
    remove(index);
    return true;
  }

  @Override
  public void clear() {
    // The size is taken first so both callbacks get the cleared range, for example 0 to 4 for four
    // items.
    int size = size();
    for (Callback callback : callbacks) {
      callback.beforeListItemsRemoved(this, 0, size);
    }
    super.clear();
    for (Callback callback : callbacks) {
      callback.listItemsRemoved(this, 0, size);
    }
  }

  /**
   * Reads a list that {@link Parcel#writeList(List)} wrote.
   */
  @SuppressWarnings("unchecked")
  public static <T> DataSourceArrayList<T> createTypedDataSourceArrayList(Parcel in, ClassLoader classLoader) {
    DataSourceArrayList<T> list = new DataSourceArrayList<>();
    in.readList(list, classLoader);
    return list;
  }
}
