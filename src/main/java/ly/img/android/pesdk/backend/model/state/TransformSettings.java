/*
 * Settings model that holds only the image rotation and dispatches no events. It doesn't override
 * saveState, so listing it among a tool's history settings makes HistoryState.save throw
 * UnsupportedOperationException.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The transformation of the image.
 */
public class TransformSettings extends Settings<TransformSettings.Event> {

  @StateEvents
  public enum Event {
  }

  private float rotation = 0;

  public TransformSettings() {
    super(Event.class);
  }

  /**
   * @return the image's rotation in degrees.
   */
  public float getRotation() {
    return rotation;
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }

  @Override
  public boolean hasChanges() {
    // Any value other than exactly 0 counts, so a rotation of 360 also reports a change.
    return rotation != 0;
  }

  @Override
  public boolean hasNonDefaults() {
    return rotation != 0;
  }
}
