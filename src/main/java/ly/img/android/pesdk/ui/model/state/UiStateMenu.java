package ly.img.android.pesdk.ui.model.state;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

/**
 * The stack of open tools. A tool opens on top of the others, which stay attached; the top one is
 * the current tool.
 */
public class UiStateMenu extends StateObservable {

  @StateEvents
  public enum Event {
    TOOL_STACK_CHANGED,
  }

  private final HashMap<String, Class<? extends AbstractToolPanel>> toolPanels = new HashMap<>();
  private final ArrayList<AbstractToolPanel> toolStack = new ArrayList<>();
  private ViewGroup container;

  /**
   * @param container the view the tool panels are attached to.
   */
  public void setContainer(@NonNull ViewGroup container) {
    // openSubTool attaches panels into this view, so it must be set first.
    this.container = container;
  }

  /**
   * Registers each panel class under its TOOL_ID.
   */
  @SafeVarargs
  public final void setToolPanels(Class<? extends AbstractToolPanel>... panelClasses) {
    for (Class<? extends AbstractToolPanel> panelClass : panelClasses) {
      try {
        // TOOL_ID is read as a static String field; a later class with the same id replaces the
        // earlier one.
        toolPanels.put((String) panelClass.getField("TOOL_ID").get(null), panelClass);
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException(panelClass.getName() + " has no TOOL_ID", e);
      }
    }
  }

  /**
   * Creates the panel registered for the tool id and attaches it on top.
   */
  public void openSubTool(@NonNull String toolId) {
    Class<? extends AbstractToolPanel> panelClass = toolPanels.get(toolId);
    if (panelClass == null) {
      throw new IllegalArgumentException("No tool panel for " + toolId);
    }
    AbstractToolPanel panel;
    try {
      // Each panel class needs a public constructor that takes a StateHandler.
      panel = panelClass.getConstructor(StateHandler.class).newInstance(getStateHandler());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Can't create " + panelClass.getName(), e);
    }
    // Pushed before attach, so the panel is the current tool while it attaches.
    toolStack.add(panel);
    panel.attach(container);
    dispatchEvent(Event.TOOL_STACK_CHANGED);
  }

  /**
   * Closes the top tool with apply and refreshes the one below; the first tool stays open.
   *
   * @return false if no tool was above the first one.
   */
  public boolean closeSubTool() {
    // The bottom tool is never closed here.
    if (toolStack.size() < 2) {
      return false;
    }
    // detach(true) saves the tool's end state on the level below, before the tool below refreshes.
    toolStack.remove(toolStack.size() - 1).detach(true);
    getCurrentTool().refresh();
    dispatchEvent(Event.TOOL_STACK_CHANGED);
    return true;
  }

  @Nullable
  public AbstractToolPanel getCurrentTool() {
    return toolStack.isEmpty() ? null : toolStack.get(toolStack.size() - 1);
  }
}
