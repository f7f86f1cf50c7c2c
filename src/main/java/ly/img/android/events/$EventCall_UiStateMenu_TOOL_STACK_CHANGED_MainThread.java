package ly.img.android.events;

/**
 * Receives the event UiStateMenu_TOOL_STACK_CHANGED on the main thread.
 */
public interface $EventCall_UiStateMenu_TOOL_STACK_CHANGED_MainThread<T> {
  /**
   * Its event id is "UiStateMenu_TOOL_STACK_CHANGED", without the MainThread suffix.
   */
  void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MainThread(T obj);
}
