package ly.img.android.pesdk.backend.model.config;

import android.graphics.Typeface;
import android.support.annotation.NonNull;

/**
 * A font the text tools offer, by id.
 */
public class FontAsset {

  /**
   * The text the font preview list shows.
   */
  public static String currentPreviewText = "";

  /**
   * The key AssetConfig stores the font under; a later font with the same id replaces it.
   */
  private final String id;
  private final Typeface typeface;

  public FontAsset(@NonNull String id, @NonNull Typeface typeface) {
    this.id = id;
    this.typeface = typeface;
  }

  public String getId() {
    return id;
  }

  public Typeface getTypeface() {
    return typeface;
  }
}
