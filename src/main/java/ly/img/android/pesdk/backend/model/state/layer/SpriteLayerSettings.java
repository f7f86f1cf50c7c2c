/*
 * Adds flip flags and a rotation to a layer, and builds its history snapshot by cloning itself.
 * saveState returns an Object.clone copy, and revertState copies the three fields back from that
 * copy, so the live layer object stays the same.
 */
package ly.img.android.pesdk.backend.model.state.layer;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;

/**
 * A layer drawn as a sprite on the image, which can be flipped and rotated.
 */
public abstract class SpriteLayerSettings extends LayerListSettings.LayerSettings implements Cloneable {

  private boolean flipHorizontal = false;
  private boolean flipVertical = false;
  private float stickerRotation = 0;

  public void flipHorizontal() {
    // Each call toggles the flag, so two calls cancel each other.
    flipHorizontal = !flipHorizontal;
  }

  public void flipVertical() {
    flipVertical = !flipVertical;
  }

  public boolean isFlipHorizontal() {
    return flipHorizontal;
  }

  public boolean isFlipVertical() {
    return flipVertical;
  }

  public float getStickerRotation() {
    return stickerRotation;
  }

  /**
   * @param stickerRotation the rotation in degrees.
   */
  public void setStickerRotation(float stickerRotation) {
    this.stickerRotation = stickerRotation;
  }

  @Override
  protected Object saveState() {
    try {
      // Object.clone copies every field shallowly. Because this class implements Cloneable, the
      // catch only wraps the checked exception.
      return clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  protected void revertState(Object state) {
    SpriteLayerSettings saved = (SpriteLayerSettings) state;
    // Only these three fields are restored here. Subclasses call super and then restore their own
    // fields.
    flipHorizontal = saved.flipHorizontal;
    flipVertical = saved.flipVertical;
    stickerRotation = saved.stickerRotation;
  }
}
