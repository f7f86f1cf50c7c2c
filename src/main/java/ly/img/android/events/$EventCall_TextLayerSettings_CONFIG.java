package ly.img.android.events;

/**
 * Receives the event TextLayerSettings_CONFIG.
 */
public interface $EventCall_TextLayerSettings_CONFIG<T> {
  /**
   * Its event id is "TextLayerSettings_CONFIG": class name, underscore, event name.
   */
  void $callEvent_TextLayerSettings_CONFIG(T obj);
}
