/*
 * Text layer that adds its style config to the sprite snapshot. saveState gives the clone its own
 * copy of the config, and revertState copies the saved config again and then dispatches
 * STATE_REVERTED.
 */
package ly.img.android.pesdk.backend.model.state.layer;

import android.support.annotation.NonNull;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.config.TextStickerConfig;

/**
 * A text layer; its {@link TextStickerConfig} holds the text and its style.
 */
public class TextLayerSettings extends SpriteLayerSettings {

  @StateEvents
  public enum Event {
    CONFIG,
    STATE_REVERTED,
  }

  private TextStickerConfig stickerConfig;

  public TextLayerSettings(@NonNull TextStickerConfig stickerConfig) {
    this.stickerConfig = stickerConfig;
  }

  @NonNull
  public TextStickerConfig getStickerConfig() {
    return stickerConfig;
  }

  /**
   * Tells the listeners that the config was changed in place.
   */
  public void refreshConfig() {
    // Goes out as "TextLayerSettings_CONFIG". It is needed after editing getStickerConfig() in
    // place, because the TextStickerConfig setters dispatch nothing.
    dispatchEvent(Event.CONFIG);
  }

  @Override
  protected Object saveState() {
    TextLayerSettings saved = (TextLayerSettings) super.saveState();
    // Without this, the clone would share this layer's config, and in-place edits would change the
    // saved step too.
    saved.stickerConfig = new TextStickerConfig(stickerConfig);
    return saved;
  }

  @Override
  protected void revertState(Object state) {
    super.revertState(state);
    // Copied rather than taken over, so the history entry stays unchanged when the layer is edited
    // after an undo or redo.
    stickerConfig = new TextStickerConfig(((TextLayerSettings) state).stickerConfig);
    dispatchEvent(Event.STATE_REVERTED);
  }
}
