package ly.img.android.pesdk.backend.model.state;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

/**
 * One undo history per level. Each entry holds the saved state of the settings a tool tracks;
 * undo and redo restore them in place.
 */
public class HistoryState extends StateObservable {

  @StateEvents
  public enum Event {
    HISTORY_CREATED,
    UNDO,
    REDO,
  }

  private final HashMap<Integer, Level> levels = new HashMap<>();

  private static class Level {
    private final ArrayList<HashMap<Class<? extends Settings>, Object>> states = new ArrayList<>();
    /**
     * Index of the entry in effect. It is -1 before the first save, so the first save makes it 0.
     */
    private int position = -1;
  }

  /**
   * Starts the history of a level anew, with the current state as its first entry.
   */
  public void startHistory(int level, @NonNull Class<? extends Settings>[] settings) {
    // Removing the level resets the position to -1, so the save below becomes entry 0.
    levels.remove(level);
    save(level, settings);
  }

  /**
   * Saves the current state as the newest entry of the level; the steps to redo are dropped.
   */
  public void save(int level, @NonNull Class<? extends Settings>[] settings) {
    Level history = getLevel(level);
    // Drops the entries after the position. For example, 5 entries at position 2 leave 3, and the
    // new state becomes entry 3.
    while (history.states.size() > history.position + 1) {
      history.states.remove(history.states.size() - 1);
    }
    HashMap<Class<? extends Settings>, Object> state = new HashMap<>();
    for (Class<? extends Settings> type : settings) {
      // Each listed model must override saveState; the one in Settings throws.
      state.put(type, getStateHandler().getSettingsModel(type).saveState());
    }
    history.states.add(state);
    history.position++;
    dispatchEvent(Event.HISTORY_CREATED);
  }

  public boolean hasUndoState(int level) {
    Level history = levels.get(level);
    // Entry 0 is the start state, so undo needs a position of 1 or more.
    return history != null && history.position > 0;
  }

  public boolean hasRedoState(int level) {
    Level history = levels.get(level);
    return history != null && history.position < history.states.size() - 1;
  }

  public void undo(int level) {
    if (hasUndoState(level)) {
      Level history = levels.get(level);
      // The position moves before the revert, so the entry before the current one is restored.
      revert(history.states.get(--history.position));
      dispatchEvent(Event.UNDO);
    }
  }

  public void redo(int level) {
    if (hasRedoState(level)) {
      Level history = levels.get(level);
      revert(history.states.get(++history.position));
      dispatchEvent(Event.REDO);
    }
  }

  private void revert(HashMap<Class<? extends Settings>, Object> state) {
    for (Class<? extends Settings> type : state.keySet()) {
      getStateHandler().getSettingsModel(type).revertState(state.get(type));
    }
  }

  private Level getLevel(int level) {
    Level history = levels.get(level);
    if (history == null) {
      history = new Level();
      levels.put(level, history);
    }
    return history;
  }
}
