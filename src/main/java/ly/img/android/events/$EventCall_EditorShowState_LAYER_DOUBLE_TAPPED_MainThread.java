package ly.img.android.events;

/**
 * Receives the event EditorShowState_LAYER_DOUBLE_TAPPED on the main thread.
 */
public interface $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread<T> {
  /**
   * Its event id is "EditorShowState_LAYER_DOUBLE_TAPPED", without the MainThread suffix.
   */
  void $callEvent_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread(T obj);
}
