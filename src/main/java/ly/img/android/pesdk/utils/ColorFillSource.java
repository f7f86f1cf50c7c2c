package ly.img.android.pesdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * An icon made of a background image and a fill image that is tinted in a color.
 */
public class ColorFillSource {

  private final ImageSource background;
  private final ImageSource fill;

  public ColorFillSource(@NonNull ImageSource background, @NonNull ImageSource fill) {
    this.background = background;
    this.fill = fill;
  }

  /**
   * @return the background with the fill drawn over it in the color.
   */
  @NonNull
  public Bitmap getColoredBitmap(@ColorInt int color) {
    // The copy leaves the source bitmap unchanged. Canvas needs a mutable bitmap.
    Bitmap bitmap = background.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    // SRC_IN keeps the fill's alpha and replaces its colors with the given color, so the shape is
    // tinted solid.
    paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    // The fill is drawn unscaled at the top left of the background.
    new Canvas(bitmap).drawBitmap(fill.getBitmap(), 0, 0, paint);
    return bitmap;
  }
}
