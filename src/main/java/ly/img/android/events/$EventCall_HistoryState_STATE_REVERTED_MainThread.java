package ly.img.android.events;

/**
 * Receives the event HistoryState_STATE_REVERTED on the main thread.
 */
public interface $EventCall_HistoryState_STATE_REVERTED_MainThread<T> {
  /**
   * Its event id is "HistoryState_STATE_REVERTED", without the MainThread suffix.
   */
  void $callEvent_HistoryState_STATE_REVERTED_MainThread(T obj);
}
