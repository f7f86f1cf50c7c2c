/*
 * Holds one packed ARGB color int, set once in the constructor and never changed afterwards.
 */
package ly.img.android.pesdk.backend.model.config;

import android.support.annotation.ColorInt;

/**
 * A color the color lists offer.
 */
public class ColorAsset {

  @ColorInt
  private final int color;

  public ColorAsset(@ColorInt int color) {
    this.color = color;
  }

  @ColorInt
  public int getColor() {
    return color;
  }
}
