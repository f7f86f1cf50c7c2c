package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.Map;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.ui.text.R;

/**
 * A font of the font list, by the id of its {@link FontAsset}. Items are equal when their ids are.
 */
public class FontItem extends AbstractItem implements Parcelable {

  private final String id;

  public FontItem(@NonNull String id, String name) {
    // With nameRes 0, the title is the name or nothing.
    super(0, name);
    this.id = id;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  /**
   * @return the asset of this font in the id-to-asset map.
   */
  public FontAsset getData(Map<String, FontAsset> assetMap) {
    // This is null when the map has no asset for the id.
    return assetMap.get(id);
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_option;
  }

  @Override
  public boolean equals(Object other) {
    // Only the id is compared, so items with different names but one id are equal. This holds for
    // list lookups too.
    return other instanceof FontItem && id.equals(((FontItem) other).id);
  }

  @Override
  public int hashCode() {
    // Hashes the id alone, to match equals.
    return id.hashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is id, then name. The creators read them back in this order.
    dest.writeString(id);
    dest.writeString(name);
  }

  public static final Parcelable.Creator<FontItem> CREATOR = new Parcelable.Creator<FontItem>() {
    @Override
    public FontItem createFromParcel(Parcel source) {
      return new FontItem(source.readString(), source.readString());
    }

    @Override
    public FontItem[] newArray(int size) {
      return new FontItem[size];
    }
  };
}
