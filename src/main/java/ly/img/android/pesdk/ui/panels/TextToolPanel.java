/*
 * Edits text layers through a text field. On attach the field gets the text of the selected text
 * layer, if there is one, and takes focus. When the panel detaches with apply set, the typed text
 * goes to applyText. That method writes it into the selected text layer, or builds a new text
 * layer from the latest used font, colors and alignment in UiStateText, then adds and selects it.
 * The panel names LayerListSettings as its history settings and 2 as its history level.
 */
package ly.img.android.pesdk.ui.panels;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.config.TextStickerConfig;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.text.R;

/**
 * Text input. Accepted, the text replaces the selected text layer's text or, with no text layer
 * selected, becomes a new selected layer in the latest used style. An empty text changes nothing.
 */
public class TextToolPanel extends AbstractToolPanel {

  public final static String TOOL_ID = "imgly_tool_text";
  private static final int LAYOUT = R.layout.imgly_panel_tool_text;

  private final LayerListSettings layerListSettings;
  private final UiStateText uiStateText;
  private final AssetConfig assetConfig;
  /**
   * Set in onAttached and read in onBeforeDetach, so a detach must come after an attach.
   */
  private EditText textInput;

  @Keep
  public TextToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    layerListSettings = stateHandler.getSettingsModel(LayerListSettings.class);
    uiStateText = stateHandler.getStateModel(UiStateText.class);
    assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
  }

  @Override
  protected int getLayoutResource() {
    return LAYOUT;
  }

  @Nullable
  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{LayerListSettings.class};
  }

  @Override
  protected int getHistoryLevel() {
    return 2;
  }

  @Override
  protected void onAttached(Context context, @NonNull View panelView) {
    super.onAttached(context, panelView);
    textInput = panelView.findViewById(R.id.textInput);
    TextLayerSettings layer = getTextLayerSettings();
    if (layer != null) {
      textInput.setText(layer.getStickerConfig().getText());
    }
    textInput.requestFocus();
  }

  @Override
  protected int onBeforeDetach(@NonNull View panelView, boolean apply) {
    if (apply) {
      // Only a detach that applies writes the text; a detach without apply drops what was typed.
      applyText(textInput.getText().toString());
    }
    return super.onBeforeDetach(panelView, apply);
  }

  private void applyText(String text) {
    if (text.isEmpty()) {
      return;
    }
    TextLayerSettings layer = getTextLayerSettings();
    if (layer != null) {
      layer.getStickerConfig().setText(text);
    } else {
      // The font is the asset stored in the font asset map under the latest used font id.
      FontAsset font = assetConfig.getAssetMap(FontAsset.class).get(uiStateText.getLatestUsedFontId());
      layer = new TextLayerSettings(new TextStickerConfig(text, font, uiStateText.getLatestUsedTextColor(),
        uiStateText.getLatestUsedTextBackgroundColor(), uiStateText.getLatestTextAlignment()));
      layerListSettings.addLayer(layer);
      // Selecting the new layer makes a later accept in this panel edit it instead of adding
      // another layer.
      layerListSettings.setSelected(layer);
    }
    // Reached by both the edited layer and the new layer, after the text is already in its sticker
    // config.
    layer.refreshConfig();
  }

  @Nullable
  private TextLayerSettings getTextLayerSettings() {
    LayerListSettings.LayerSettings selected = layerListSettings.getSelected();
    // A selected layer of another type counts as none, so accepting then adds a new text layer.
    return selected instanceof TextLayerSettings ? (TextLayerSettings) selected : null;
  }
}
