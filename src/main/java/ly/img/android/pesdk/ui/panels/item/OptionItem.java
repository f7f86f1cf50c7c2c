/*
 * A list option known by an int id, with a name resource and an optional ImageSource icon. Its
 * bitmap and resource id come from that source, or are null and 0 when there is none.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.text.R;

/**
 * An option of a tool, by id, with a name and an icon.
 */
public class OptionItem extends AbstractItem {

  private final int id;
  private final ImageSource thumbnailSource;

  public OptionItem(int id, @StringRes int nameRes, @Nullable ImageSource thumbnailSource) {
    super(nameRes, null);
    this.id = id;
    this.thumbnailSource = thumbnailSource;
  }

  public int getId() {
    return id;
  }

  /**
   * The sized override below returns this same bitmap, whatever size is asked for.
   */
  @Nullable
  public Bitmap getThumbnailBitmap() {
    return thumbnailSource != null ? thumbnailSource.getBitmap() : null;
  }

  @Override
  public Bitmap getThumbnailBitmap(int size) {
    return getThumbnailBitmap();
  }

  /**
   * Returns 0 when there is no icon source.
   */
  public int getThumbnailResId() {
    return thumbnailSource != null ? thumbnailSource.getResourceId() : 0;
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_option;
  }
}
