/*
 * Declares a single callback method, generic in the object passed to it.
 */
package ly.img.android.events;

/**
 * Receives the event TextLayerSettings_STATE_REVERTED.
 */
public interface $EventCall_TextLayerSettings_STATE_REVERTED<T> {
  void $callEvent_TextLayerSettings_STATE_REVERTED(T obj);
}
