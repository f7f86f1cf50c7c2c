package ly.img.android.pesdk.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * A list of items that can be found by their id.
 */
public class DataSourceIdItemList<T extends FontItem> extends DataSourceArrayList<T> {

  @Nullable
  public T findById(String id) {
    for (T item : this) {
      // Returns the first match. A null id matches nothing.
      if (item.getId().equals(id)) {
        return item;
      }
    }
    return null;
  }

  /**
   * Reads a list that {@link Parcel#writeTypedList(java.util.List)} wrote.
   */
  public static <T extends FontItem> DataSourceIdItemList<T> createTypedDataSourceIdItemList(Parcel in, Parcelable.Creator<T> creator) {
    // The creator must fit the type the list was written with.
    DataSourceIdItemList<T> list = new DataSourceIdItemList<>();
    in.readTypedList(list, creator);
    return list;
  }
}
