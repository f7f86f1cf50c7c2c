package ly.img.android.events;

/**
 * Receives the event UiStateMenu_STATE_REVERTED on the main thread.
 */
public interface $EventCall_UiStateMenu_STATE_REVERTED_MainThread<T> {
  /**
   * Its event id is "UiStateMenu_STATE_REVERTED", without the MainThread suffix.
   */
  void $callEvent_UiStateMenu_STATE_REVERTED_MainThread(T obj);
}
