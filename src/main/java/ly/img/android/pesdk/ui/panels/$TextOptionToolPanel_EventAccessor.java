/*
 * Relays editor, history and menu events to TextOptionToolPanel instances, each handler turning
 * one event into one panel call. add registers a panel, then replays every event whose initStates
 * flag is already set, so a panel added after those events still catches up. History events (undo,
 * redo, creation, revert) pass the current history state to onHistoryChanged. Touch-end and
 * show-state revert go through one shared TimeOutObject to saveHistoryOnTouchEnd, and menu events
 * go through another to changeQuickOptionVisibility, both scheduled with a value of 30.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_CONFIG;
import ly.img.android.events.$EventCall_TextLayerSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_UiStateMenu_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.pesdk.ui.text.events.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TimeOutObject;

@Deprecated
public class $TextOptionToolPanel_EventAccessor extends $EventSet implements
  $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread<TextOptionToolPanel>,
  $EventCall_HistoryState_REDO_MainThread<TextOptionToolPanel>,
  $EventCall_TextLayerSettings_STATE_REVERTED<TextOptionToolPanel>,
  $EventCall_HistoryState_STATE_REVERTED_MainThread<TextOptionToolPanel>,
  $EventCall_TextLayerSettings_CONFIG<TextOptionToolPanel>,
  $EventCall_EditorShowState_STATE_REVERTED_MainThread<TextOptionToolPanel>,
  $EventCall_EditorShowState_LAYER_TOUCH_END<TextOptionToolPanel>,
  $EventCall_EditorShowState_STATE_REVERTED<TextOptionToolPanel>,
  $EventCall_HistoryState_HISTORY_CREATED_MainThread<TextOptionToolPanel>,
  $EventCall_UiStateMenu_STATE_REVERTED_MainThread<TextOptionToolPanel>,
  $EventCall_HistoryState_UNDO_MainThread<TextOptionToolPanel>,
  $EventCall_UiStateMenu_TOOL_STACK_CHANGED_MainThread<TextOptionToolPanel>
{
    @Override
    public synchronized void add(Object rawObject)
    {
        final TextOptionToolPanel object = (TextOptionToolPanel) rawObject;
        super.add(object);
        if (initStates[findId("EditorShowState_LAYER_TOUCH_END")]) {
            // The replay schedules the shared timer instead of saving directly, so it takes the
            // same path as a live touch-end event.
            saveHistoryOnTouchEnd.setTimeOut(30, object);
        }
        if (initStates[findId("TextLayerSettings_CONFIG")]) {
            object.updateUi();
        }

        // Undo, redo and history creation all end in the same onHistoryChanged call, so one replay
        // covers any of the three flags.
        if (initStates[findId("HistoryState_UNDO")] || initStates[findId("HistoryState_REDO")] || initStates[findId("HistoryState_HISTORY_CREATED")]) {
            // Posted to the main thread because the live versions of these handlers are the
            // MainThread variants.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable()
            {
                @Override
                public void run()
                {
                    object.onHistoryChanged(getHistoryState());
                }
            });
        }

        if (initStates[findId("UiStateMenu_TOOL_STACK_CHANGED")]) {
            // Only the scheduling is posted to the main thread; the panel method runs later from
            // the timer callback.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable()
            {
                @Override
                public void run()
                {
                    changeQuickOptionVisibility.setTimeOut(30, object);
                }
            });
        }
    }

    /**
     * Timer shared by every panel in this set; touch-end and the non-main-thread show-state revert
     * both schedule it, and its callback makes the panel save history.
     */
    private TimeOutObject<TextOptionToolPanel> saveHistoryOnTouchEnd = new TimeOutObject<TextOptionToolPanel>()
      .setCallback(new TimeOutObject.Callback<TextOptionToolPanel>()
      {
        @Override
        public void onTimeOut(TextOptionToolPanel object)
        {
          object.saveHistoryOnTouchEnd();
        }
      });
    /**
     * The callback reads getUiStateMenu when the timer fires, not when it is scheduled, so the
     * panel gets the menu state current at that moment.
     */
    private TimeOutObject<TextOptionToolPanel> changeQuickOptionVisibility = new TimeOutObject<TextOptionToolPanel>()
      .setCallback(new TimeOutObject.Callback<TextOptionToolPanel>()
      {
        @Override
        public void onTimeOut(TextOptionToolPanel object)
        {
          object.changeQuickOptionVisibility(getUiStateMenu());
        }
      });

    @Override
    public void $callEvent_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread(TextOptionToolPanel obj)
    {
      obj.onDoubleTapped();
    }

    @Override
    public void $callEvent_HistoryState_REDO_MainThread(TextOptionToolPanel obj)
    {
      obj.onHistoryChanged(getHistoryState());
    }

    @Override
    public void $callEvent_TextLayerSettings_STATE_REVERTED(TextOptionToolPanel obj)
    {
      obj.updateUi();
    }

    @Override
    public void $callEvent_HistoryState_STATE_REVERTED_MainThread(TextOptionToolPanel obj)
    {
      obj.onHistoryChanged(getHistoryState());
    }

    @Override
    public void $callEvent_TextLayerSettings_CONFIG(TextOptionToolPanel obj)
    {
      obj.updateUi();
    }

    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED_MainThread(TextOptionToolPanel obj)
    {
      // A reverted editor show state takes the same path as a layer double tap.
      obj.onDoubleTapped();
    }

    @Override
    public void $callEvent_EditorShowState_LAYER_TOUCH_END(TextOptionToolPanel obj)
    {
      saveHistoryOnTouchEnd.setTimeOut(30, obj);
    }

    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED(TextOptionToolPanel obj)
    {
      // Treated like a touch end: it schedules the delayed history save rather than calling the
      // panel at once.
      saveHistoryOnTouchEnd.setTimeOut(30, obj);
    }

    @Override
    public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(TextOptionToolPanel obj)
    {
      obj.onHistoryChanged(getHistoryState());
    }

    @Override
    public void $callEvent_UiStateMenu_STATE_REVERTED_MainThread(TextOptionToolPanel obj)
    {
      // Reverted menu state and tool stack changes share the delayed quick-option update.
      changeQuickOptionVisibility.setTimeOut(30, obj);
    }

    @Override
    public void $callEvent_HistoryState_UNDO_MainThread(TextOptionToolPanel obj)
    {
      obj.onHistoryChanged(getHistoryState());
    }

    @Override
    public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MainThread(TextOptionToolPanel obj)
    {
      changeQuickOptionVisibility.setTimeOut(30, obj);
    }
}
