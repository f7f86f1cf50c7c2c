package ly.img.android.pesdk.ui.panels.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

/**
 * An entry of a list: its view (from {@link #getLayout()}) shows its title and thumbnail.
 */
public abstract class AbstractItem {

  @StringRes
  protected final int nameRes;
  protected final String name;

  /**
   * @param nameRes the title's string resource, used when the name is null.
   * @param name    the title.
   */
  protected AbstractItem(@StringRes int nameRes, @Nullable String name) {
    this.nameRes = nameRes;
    this.name = name;
  }

  /**
   * @return the title the item's view shows, or null for none.
   */
  @Nullable
  public CharSequence getTitle(Context context) {
    // The name wins over nameRes. A nameRes of 0 means no resource, which gives no title.
    return name != null ? name : nameRes != 0 ? context.getText(nameRes) : null;
  }

  @LayoutRes
  public abstract int getLayout();

  /**
   * @return the thumbnail in that size, or null if the item has none.
   */
  @Nullable
  public Bitmap getThumbnailBitmap(int size) {
    // By default an item has no thumbnail.
    return null;
  }

  /**
   * @return true if the thumbnail never changes, so a redraw of the item keeps it.
   */
  public boolean hasStaticThumbnail() {
    return true;
  }

  /**
   * By default every item is selectable and enabled; subclasses override these.
   */
  public boolean isSelectable() {
    return true;
  }

  public boolean isEnabled() {
    return true;
  }
}
