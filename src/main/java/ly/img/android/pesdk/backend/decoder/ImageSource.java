package ly.img.android.pesdk.backend.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * An image from a drawable resource, decoded once when it is first needed.
 */
public class ImageSource {

  /**
   * Shared by every source. Until init has run, getBitmap throws a NullPointerException for any
   * resource but 0.
   */
  private static Context context;

  @DrawableRes
  private final int resourceId;
  private Bitmap bitmap;

  private ImageSource(@DrawableRes int resourceId) {
    this.resourceId = resourceId;
  }

  /**
   * Sets the context the resources are decoded from; the StateHandler calls it.
   */
  public static void init(@NonNull Context applicationContext) {
    context = applicationContext;
  }

  @NonNull
  public static ImageSource create(@DrawableRes int resourceId) {
    return new ImageSource(resourceId);
  }

  @DrawableRes
  public int getResourceId() {
    return resourceId;
  }

  /**
   * @return the decoded image, or null for resource 0.
   */
  @Nullable
  public synchronized Bitmap getBitmap() {
    // If a decode fails, the field stays null, so the next call tries again.
    if (bitmap == null && resourceId != 0) {
      bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
    }
    return bitmap;
  }
}
