package ly.img.android.pesdk.ui.panels.item;

import android.support.annotation.StringRes;

import ly.img.android.pesdk.backend.model.config.ColorAsset;

/**
 * The color item of a pipette, which picks its color from the image; it is never a default color.
 */
public class ColorPipetteItem extends ColorItem {

  /**
   * Same data and parcel format as ColorItem; only its type tells it apart.
   */
  public ColorPipetteItem(@StringRes int nameRes, ColorAsset data) {
    super(nameRes, data);
  }
}
