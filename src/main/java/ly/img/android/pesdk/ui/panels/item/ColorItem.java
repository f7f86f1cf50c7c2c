/*
 * Wraps a ColorAsset as a list item. Its thumbnail is a square bitmap filled with the asset's
 * color. It goes into a Parcel as two ints, the name resource and the color, and is read back from
 * them.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringRes;

import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.ui.text.R;

/**
 * A named color; its thumbnail is a swatch of the color.
 */
public class ColorItem extends AbstractItem implements Parcelable {

  private final ColorAsset data;

  public ColorItem(@StringRes int nameRes, ColorAsset data) {
    // The name is always null, so getTitle uses the string resource, or returns null when that
    // resource is 0.
    super(nameRes, null);
    this.data = data;
  }

  public ColorAsset getData() {
    return data;
  }

  @Override
  public Bitmap getThumbnailBitmap(int size) {
    // Each call makes a new ARGB_8888 bitmap; a size of 48 gives 48 by 48 pixels, all in the
    // color.
    Bitmap swatch = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    swatch.eraseColor(data.getColor());
    return swatch;
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_option;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // createFromParcel reads these two ints in the same order and builds a new ColorAsset from the
    // color.
    dest.writeInt(nameRes);
    dest.writeInt(data.getColor());
  }

  public static final Parcelable.Creator<ColorItem> CREATOR = new Parcelable.Creator<ColorItem>() {
    @Override
    public ColorItem createFromParcel(Parcel source) {
      return new ColorItem(source.readInt(), new ColorAsset(source.readInt()));
    }

    @Override
    public ColorItem[] newArray(int size) {
      return new ColorItem[size];
    }
  };
}
