/*
 * Hosts the text tools in a plain FrameLayout. onCreate creates a StateHandler and registers three
 * font assets built on the system typefaces. It lists them as font items with matching ids, then
 * gives the menu state the container and five tool panel classes, and opens the text options panel
 * first. Back first tries to close the top tool, and the default back behavior runs only when
 * nothing was closed.
 */
package ly.img.android.pesdk.ui.text;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.FrameLayout;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.ColorOptionTextBackgroundToolPanel;
import ly.img.android.pesdk.ui.panels.ColorOptionTextForegroundToolPanel;
import ly.img.android.pesdk.ui.panels.TextFontOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextToolPanel;
import ly.img.android.pesdk.ui.panels.item.FontItem;

/**
 * Starts the text tools: configures the fonts and opens the text options. Back closes the top
 * tool. The editor's image canvas is not part of this module.
 */
public class TextEditorActivity extends Activity {

  private StateHandler stateHandler;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FrameLayout container = new FrameLayout(this);
    setContentView(container);

    stateHandler = new StateHandler(this);
    stateHandler.getSettingsModel(AssetConfig.class).addAssets(
      new FontAsset("imgly_font_sans_serif", Typeface.SANS_SERIF),
      new FontAsset("imgly_font_serif", Typeface.SERIF),
      new FontAsset("imgly_font_monospace", Typeface.MONOSPACE));
    // Each FontItem id matches an asset id added above, so FontItem.getData finds its asset in the
    // asset map.
    stateHandler.getSettingsModel(UiConfigText.class).setFontList(
      new FontItem("imgly_font_sans_serif", "Sans Serif"),
      new FontItem("imgly_font_serif", "Serif"),
      new FontItem("imgly_font_monospace", "Monospace"));

    UiStateMenu menu = stateHandler.getStateModel(UiStateMenu.class);
    menu.setContainer(container);
    menu.setToolPanels(TextOptionToolPanel.class, TextToolPanel.class, TextFontOptionToolPanel.class,
      ColorOptionTextForegroundToolPanel.class, ColorOptionTextBackgroundToolPanel.class);
    // Comes last, after the container and panel classes are set on the menu.
    menu.openSubTool(TextOptionToolPanel.TOOL_ID);
  }

  public StateHandler getStateHandler() {
    return stateHandler;
  }

  @Override
  public void onBackPressed() {
    // closeSubTool returning false means no tool was closed, so the activity handles back itself.
    if (!stateHandler.getStateModel(UiStateMenu.class).closeSubTool()) {
      super.onBackPressed();
    }
  }
}
