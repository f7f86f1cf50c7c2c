package ly.img.android.events;

/**
 * Receives the event EditorShowState_LAYER_TOUCH_END.
 */
public interface $EventCall_EditorShowState_LAYER_TOUCH_END<T> {
  /**
   * Its event id is "EditorShowState_LAYER_TOUCH_END": class name, underscore, event name.
   */
  void $callEvent_EditorShowState_LAYER_TOUCH_END(T obj);
}
