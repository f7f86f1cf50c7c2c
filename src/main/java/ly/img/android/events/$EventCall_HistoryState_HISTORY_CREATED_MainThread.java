package ly.img.android.events;

/**
 * Receives the event HistoryState_HISTORY_CREATED on the main thread.
 */
public interface $EventCall_HistoryState_HISTORY_CREATED_MainThread<T> {
  /**
   * Its event id is "HistoryState_HISTORY_CREATED", without the MainThread suffix.
   */
  void $callEvent_HistoryState_HISTORY_CREATED_MainThread(T obj);
}
