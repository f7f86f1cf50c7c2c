package ly.img.android.events;

/**
 * Receives the event EditorShowState_STATE_REVERTED on the main thread.
 */
public interface $EventCall_EditorShowState_STATE_REVERTED_MainThread<T> {
  /**
   * Its event id is "EditorShowState_STATE_REVERTED", without the MainThread suffix.
   */
  void $callEvent_EditorShowState_STATE_REVERTED_MainThread(T obj);
}
