/*
 * Font picker for text layers, made of a compact horizontal list and a larger vertical preview
 * list inside a DraggableExpandView. onAttached fills both adapters from UiConfigText and marks
 * the selected text layer's font in each. Both adapters report clicks to onItemClick, which closes
 * the expand view, selects the font in both lists, stores its id in UiStateText and sets the font
 * on the selected text layer. The show and exit animations use listView's height, so they depend
 * on the views that onAttached looks up.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.text.R;
import ly.img.android.pesdk.ui.widgets.DraggableExpandView;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.VerticalListView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

public class TextFontOptionToolPanel extends AbstractToolPanel
  implements DataSourceListAdapter.OnItemClickListener<FontItem>
{
  public final static String TOOL_ID = "imgly_tool_text_font";
  private final static int LAYOUT = R.layout.imgly_panel_tool_font;

  private HorizontalListView listView;
  /**
   * Adapter for the compact horizontal list, filled from getFontList.
   */
  private DataSourceListAdapter listAdapter;
  private DraggableExpandView expandView;
  /**
   * Adapter for the vertical preview list, filled from the separate getFontPreviewList.
   */
  private DataSourceListAdapter bigListAdapter;
  private UiConfigText uiConfigText;
  private LayerListSettings layerListSettings;
  private UiStateText uiStateText;
  private AssetConfig assetConfig;
  private VerticalListView bigListView;

  @Keep
  public TextFontOptionToolPanel(@NonNull StateHandler stateHandler)
  {
    super(stateHandler);
    uiStateText = stateHandler.getStateModel(UiStateText.class);
    assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
    uiConfigText = stateHandler.getSettingsModel(UiConfigText.class);
    layerListSettings = stateHandler.getSettingsModel(LayerListSettings.class);
  }

  /**
   * @return Same as in the super method.
   * @see AbstractToolPanel#getHistorySettings()
   */
  @Nullable
  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{LayerListSettings.class};
  }

  @Override
  protected int getLayoutResource()
  {
    return LAYOUT;
  }

  /**
   * @return the history level of this tool.
   */
  @Override
  protected int getHistoryLevel() {
    return 2;
  }

  @Override
  protected void onAttached(Context context, @NonNull View panelView)
  {
    super.onAttached(context, panelView);
    listView = panelView.findViewById(R.id.optionList);
    expandView = panelView.findViewById(R.id.expandView);
    bigListView = panelView.findViewById(R.id.bigFontList);
    // The expand view starts closed on each attach, whatever state it was left in.
    expandView.close(true);
    TextLayerSettings sticker = getTextLayerSettings();

    bigListAdapter = new DataSourceListAdapter(context);
    listAdapter = new DataSourceListAdapter(context);
    listAdapter.setData(uiConfigText.getFontList());
    bigListAdapter.setData(uiConfigText.getFontPreviewList());

    if (sticker != null)
    {
      // Each list is searched by the layer's font id on its own, because the two adapters are
      // filled from different lists.
      listAdapter.setSelection(uiConfigText.getFontList().findById(sticker.getStickerConfig().getFont().getId()));
      bigListAdapter.setSelection(uiConfigText.getFontPreviewList().findById(sticker.getStickerConfig().getFont().getId()));
      // currentPreviewText is static on FontAsset, so previews show the selected layer's text;
      // with no text layer selected it keeps whatever value it held before.
      FontAsset.currentPreviewText = sticker.getStickerConfig().getText();

    }
    listAdapter.setOnItemClickListener(this);
    bigListAdapter.setOnItemClickListener(this);

    // The compact list lays out horizontally and the preview list vertically, matching their
    // HorizontalListView and VerticalListView.
    listAdapter.setUseVerticalLayout(false);
    bigListAdapter.setUseVerticalLayout(true);

    listView.setAdapter(listAdapter);
    bigListView.setAdapter(bigListAdapter);
  }

  private TextLayerSettings getTextLayerSettings()
  {
    LayerListSettings.LayerSettings selectedLayer = layerListSettings.getSelected();
    if (selectedLayer instanceof TextLayerSettings)
    {
      return (TextLayerSettings) selectedLayer;
    }

    return null;
  }

  @NonNull
  @Override
  protected Animator createShowAnimator(@NonNull View panelView)
  {
    AnimatorSet animatorSet = new AnimatorSet();
    // Both lists fade in, and the compact list slides up by its own height: a height of 120 ends
    // the move from 120 to 0 within the 300 ms duration.
    animatorSet.playTogether(
      ObjectAnimator.ofFloat(listView, "alpha", 0, 1),
      ObjectAnimator.ofFloat(bigListView, "alpha", 0, 1),
      ObjectAnimator.ofFloat(listView, "translationY", listView.getHeight(), 0)
    );

    animatorSet.addListener(new SetHardwareAnimatedViews(listView, bigListView));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @NonNull
  @Override
  protected Animator createExitAnimator(@NonNull View panelView)
  {
    AnimatorSet animatorSet = new AnimatorSet();
    // The whole panel fades out and moves down, but only by the compact list's height, not the
    // panel's.
    animatorSet.playTogether(
      ObjectAnimator.ofFloat(panelView, "alpha", 1, 0),
      ObjectAnimator.ofFloat(panelView, "translationY", 0, listView.getHeight())
    );

    animatorSet.addListener(new SetHardwareAnimatedViews(panelView));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @Override
  protected int onBeforeDetach(@NonNull View panelView, boolean leaveNicely)
  {
    // The expand view is closed after the base method has worked out the delay, and that delay is
    // returned as is.
    int time = super.onBeforeDetach(panelView, leaveNicely);
    expandView.close();
    return time;
  }

  @Override
  protected void onDetached()
  {

  }

  @Override
  public void onItemClick(FontItem entity)
  {
    // Closing first means a pick from the preview list also collapses it.
    expandView.close();
    listAdapter.setSelection(entity);
    bigListAdapter.setSelection(entity);
    // Scrolls the compact list so the chosen font is visible there even when it was picked in the
    // preview list.
    listView.scrollItemToVisibleArea(entity);

    uiStateText.setFontId(entity.getId());
    TextLayerSettings sticker = getTextLayerSettings();

    if (sticker != null)
    {
      // The FontItem turns into a FontAsset through the asset map, and the layer is refreshed so
      // the new font takes effect.
      sticker.getStickerConfig().setFont(entity.getData(assetConfig.getAssetMap(FontAsset.class)));
      sticker.refreshConfig();
    }
  }
}
