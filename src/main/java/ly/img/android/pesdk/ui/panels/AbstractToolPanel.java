package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * A tool panel: UiStateMenu attaches it into its container and detaches it again. While attached
 * it gets its events, and it saves the settings of {@link #getHistorySettings()} on its level of
 * the history.
 */
public abstract class AbstractToolPanel {

  private static final int ANIMATION_DURATION = 300;

  private final StateHandler stateHandler;
  private View panelView;
  private boolean attached = false;

  /**
   * UiStateMenu creates panels by reflection through this signature; subclasses need the same
   * public constructor.
   */
  @Keep
  public AbstractToolPanel(@NonNull StateHandler stateHandler) {
    this.stateHandler = stateHandler;
  }

  public StateHandler getStateHandler() {
    return stateHandler;
  }

  @LayoutRes
  protected abstract int getLayoutResource();

  /**
   * @return the settings the history of this tool saves, or null for no history.
   */
  @Nullable
  protected Class<? extends Settings>[] getHistorySettings() {
    return null;
  }

  /**
   * @return the history level of this tool; its end state is saved on the level below.
   */
  protected int getHistoryLevel() {
    // Level 1 saves its end state on level 0.
    return 1;
  }

  /**
   * Called once the panel's view is inflated into the container.
   */
  protected void onAttached(Context context, @NonNull View panelView) {
  }

  /**
   * @return the delay in milliseconds before the panel's view is removed.
   */
  protected int onBeforeDetach(@NonNull View panelView, boolean apply) {
    return ANIMATION_DURATION;
  }

  @NonNull
  protected Animator createShowAnimator(@NonNull View panelView) {
    return ObjectAnimator.ofFloat(panelView, View.ALPHA, 0, 1).setDuration(ANIMATION_DURATION);
  }

  @NonNull
  protected Animator createExitAnimator(@NonNull View panelView) {
    return ObjectAnimator.ofFloat(panelView, View.ALPHA, 1, 0).setDuration(ANIMATION_DURATION);
  }

  /**
   * Called once the panel is detached and gets no more events.
   */
  protected void onDetached() {
  }

  /**
   * Called when the panel is the current tool again.
   */
  public void refresh() {
  }

  public boolean isAttached() {
    return attached;
  }

  /**
   * Inflates the panel into the container, registers it for its events and starts its history.
   */
  public void attach(@NonNull ViewGroup container) {
    // Inflated without attaching, then added, so the container's layout params apply to the view.
    panelView = LayoutInflater.from(container.getContext()).inflate(getLayoutResource(), container, false);
    container.addView(panelView);
    attached = true;
    onAttached(container.getContext(), panelView);
    // Registered after onAttached, so events arrive only once the view is set up.
    stateHandler.registerEventListener(this);
    Class<? extends Settings>[] historySettings = getHistorySettings();
    if (historySettings != null) {
      // startHistory drops the older steps of this level, so each opening starts with the current
      // state as entry 0.
      getHistoryState().startHistory(getHistoryLevel(), historySettings);
    }
    createShowAnimator(panelView).start();
  }

  /**
   * Detaches the panel; with apply its end state is saved.
   */
  public void detach(boolean apply) {
    final View view = panelView;
    int delay = onBeforeDetach(view, apply);
    createExitAnimator(view).start();
    // Events stop at once, while the view stays until the delay has passed.
    stateHandler.unregisterEventListener(this);
    attached = false;
    onDetached();
    if (apply) {
      // Saved after unregistering, so this panel doesn't get its own HISTORY_CREATED event.
      saveEndState();
    }
    // Removal waits for the onBeforeDetach delay, 300 ms by default, so the exit animation can
    // run.
    view.postDelayed(new Runnable() {
      @Override
      public void run() {
        ViewGroup parent = (ViewGroup) view.getParent();
        // The view may already have been removed from its parent.
        if (parent != null) {
          parent.removeView(view);
        }
      }
    }, delay);
  }

  /**
   * Saves a step on this tool's history level.
   */
  protected void saveLocalState() {
    save(getHistoryLevel());
  }

  /**
   * Saves the tool's result as one step on the level below.
   */
  protected void saveEndState() {
    save(getHistoryLevel() - 1);
  }

  protected void undoLocalState() {
    getHistoryState().undo(getHistoryLevel());
  }

  protected void redoLocalState() {
    getHistoryState().redo(getHistoryLevel());
  }

  private void save(int level) {
    Class<? extends Settings>[] historySettings = getHistorySettings();
    // Without history settings, no step is saved.
    if (historySettings != null) {
      getHistoryState().save(level, historySettings);
    }
  }

  private HistoryState getHistoryState() {
    return stateHandler.getStateModel(HistoryState.class);
  }
}
