/*
 * A FontItem whose title is its name with FontAsset's current preview text on a second line. It is
 * parceled as id and name, like FontItem, and read back as a FontPreviewItem.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import ly.img.android.pesdk.backend.model.config.FontAsset;

/**
 * A font of the preview list: it shows its name and the preview text.
 */
public class FontPreviewItem extends FontItem {

  public FontPreviewItem(@NonNull String id, String name) {
    super(id, name);
  }

  @Override
  public CharSequence getTitle(Context context) {
    // The preview text is read on every call, so a changed preview text shows the next time the
    // title is asked for.
    return name + "\n" + FontAsset.currentPreviewText;
  }

  public static final Parcelable.Creator<FontPreviewItem> CREATOR = new Parcelable.Creator<FontPreviewItem>() {
    @Override
    public FontPreviewItem createFromParcel(Parcel source) {
      // Reads the id and then the name, the order in which FontItem.writeToParcel writes them.
      return new FontPreviewItem(source.readString(), source.readString());
    }

    @Override
    public FontPreviewItem[] newArray(int size) {
      return new FontPreviewItem[size];
    }
  };
}
