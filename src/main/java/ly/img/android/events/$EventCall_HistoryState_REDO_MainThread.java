package ly.img.android.events;

/**
 * Receives the event HistoryState_REDO on the main thread.
 */
public interface $EventCall_HistoryState_REDO_MainThread<T> {
  /**
   * Its event id is "HistoryState_REDO", without the MainThread suffix added.
   */
  void $callEvent_HistoryState_REDO_MainThread(T obj);
}
