/*
 * Colour panel for the background of a text layer. The colour choices come from UiConfigText's
 * background list. setColor stores the colour in UiStateText and, when a text layer is selected,
 * writes it into that layer's config and refreshes it; getColor reads it back from that layer,
 * falling back to 0.
 */
package ly.img.android.pesdk.ui.panels;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.panels.item.ColorItem;

@Keep
public class ColorOptionTextBackgroundToolPanel extends ColorOptionToolPanel
{
  public final static String TOOL_ID = "imgly_tool_text_background_color";
  /**
   * Models fetched once from the StateHandler in the constructor and kept for the panel's
   * lifetime.
   */
  private UiStateText uiStateText;
  private LayerListSettings layerListSettings;
  private UiConfigText textConfig;



  @Keep
  public ColorOptionTextBackgroundToolPanel(@NonNull StateHandler stateHandler)
  {
    super(stateHandler);
    uiStateText = stateHandler.getStateModel(UiStateText.class);
    layerListSettings = stateHandler.getSettingsModel(LayerListSettings.class);
    textConfig = stateHandler.getSettingsModel(UiConfigText.class);
  }

  /**
   * @return Same as in the super method.
   * @see AbstractToolPanel#getHistorySettings()
   */
  @Nullable
  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    // Only LayerListSettings is named here, since the colour lives in the selected text layer's
    // config.
    return new Class[]{LayerListSettings.class};
  }

  /**
   * {@inheritDoc}
   * <br/><br/>
   * This tool will write the changes back to the {@link LayerListSettings} so the system save it on
   * undo and redo.
   *
   * @return the history level of this tool.
   */
  @Override
  protected int getHistoryLevel() {
    return 2;
  }

  @Override
  public ArrayList<ColorItem> getColorList()
  {
    return textConfig.getTextBackgroundColorList();
  }

  @Override
  public void setColor(int color)
  {
    // Stored in the UI state even when no text layer is selected, so the value is kept without a
    // target layer.
    uiStateText.setTextBackgroundColor(color);
    TextLayerSettings sticker = getSticker();
    if (sticker != null)
    {
      sticker.getStickerConfig().setBackgroundColor(color);
      // refreshConfig is called after the config change so the layer takes up the new background
      // colour.
      sticker.refreshConfig();
    }
  }

  private TextLayerSettings getSticker()
  {
    // Gives null both when nothing is selected (instanceof is false for null) and when the
    // selected layer is not text.
    LayerListSettings.LayerSettings selectedLayer = layerListSettings.getSelected();
    if (selectedLayer instanceof TextLayerSettings)
    {
      return (TextLayerSettings) selectedLayer;
    }
    return null;
  }

  @Override
  public int getColor()
  {
    TextLayerSettings sticker = getSticker();
    // With no text layer selected the panel reports 0 rather than the colour held in UiStateText.
    return sticker != null ? sticker.getStickerConfig().getBackgroundColor() : 0;
  }
}
