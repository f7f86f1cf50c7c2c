package ly.img.android.events;

/**
 * Receives the event HistoryState_UNDO on the main thread.
 */
public interface $EventCall_HistoryState_UNDO_MainThread<T> {
  /**
   * Its event id is "HistoryState_UNDO", without the MainThread suffix added.
   */
  void $callEvent_HistoryState_UNDO_MainThread(T obj);
}
