package ly.img.android.events;

/**
 * Receives the event EditorShowState_STATE_REVERTED.
 */
public interface $EventCall_EditorShowState_STATE_REVERTED<T> {
  /**
   * Its event id is "EditorShowState_STATE_REVERTED": class name, underscore, event name.
   */
  void $callEvent_EditorShowState_STATE_REVERTED(T obj);
}
