/*
 * Builds and drives the tool panel for a selected text layer, made of two horizontal lists: option
 * icons (font, color, background color, alignment) and quick actions (add, delete, bring to front,
 * undo, redo). Clicks from both lists arrive at onItemClick. onAttached first reads color,
 * background color, alignment and font from the selected layer's TextStickerConfig, falling back
 * to UiConfigText defaults when no text layer is selected, and only then builds the option items,
 * because those items are created from these fields. A click either opens a sub tool through
 * UiStateMenu or changes the selected TextLayerSettings inside LayerListSettings and saves local
 * history. refresh, updateUi and onHistoryChanged copy changed state back onto the list items and
 * invalidate them in their adapters.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.config.TextStickerConfig;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.SpriteLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem;
import ly.img.android.pesdk.ui.text.R;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.ColorFillSource;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * This class represents the options that are available if a text sticker is selected.
 * <p/>
 * Possible options are font, color, background color and alignment, plus the quick options add, delete,
 * bringToFront, undo and redo.
 */
public class TextOptionToolPanel
  extends AbstractToolPanel
  implements DataSourceListAdapter.OnItemClickListener<OptionItem> {

  /**
   * Identifier of this panel as a tool; the sub tools it opens are addressed by string ids of the
   * same form in the open and select methods below.
   */
  public final static String TOOL_ID = "imgly_tool_text_options";

  private static final int LAYOUT = R.layout.imgly_panel_tool_text_option;

  /**
   * Option ids used by both lists, onItemClick, getNameRes and the thumbnail lookups. They run
   * from 0 to 12 and must stay distinct, because items are told apart only by getId().
   */
  public final static int OPTION_ADD = 0;
  public final static int OPTION_EDIT = 1;
  public final static int OPTION_FONT = 2;
  public final static int OPTION_COLOR = 3;
  public final static int OPTION_BG_COLOR = 4;
  public final static int OPTION_ALIGN = 5;
  public final static int OPTION_FLIP_H = 6;
  public final static int OPTION_FLIP_V = 7;
  public final static int OPTION_TO_FRONT = 8;
  public final static int OPTION_DELETE = 9;
  public final static int OPTION_STRAIGHTEN = 10;
  public final static int OPTION_UNDO = 11;
  public final static int OPTION_REDO = 12;

  private LayerListSettings layerListSettings;
  private UiConfigText uiConfigText;
  public UiStateText uiStateText;
  private FontAsset currentFontAsset;

  /**
   * Alignment that toggleAlign steps from; it is set in onAttached and updateUi and read by
   * createOptionList to build the align icon.
   */
  private Paint.Align currentAlign;

  /**
   * References into the main option list, kept so refresh, updateUi and toggleAlign can update and
   * invalidate those items. Each stays null when the option list holds no item of the matching id
   * and type.
   */
  private TextStickerAlignOption textAlignOption;
  private TextStickerColorOption textColorOption;
  private TextStickerColorOption textBackgroundColorOption;

  private DataSourceListAdapter listAdapter;
  private HorizontalListView optionsListView;

  private DataSourceListAdapter quickOptionsListAdapter;
  private ArrayList<OptionItem> quickOptionsList;
  private HorizontalListView quickOptionsListView;
  /**
   * Colors passed to createOptionList; the constructor seeds them from the UiConfigText defaults,
   * and onAttached overwrites them.
   */
  private int currentColor;
  private int currentBackgroundColor;


  @Keep
  public TextOptionToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    uiStateText = getStateHandler().getStateModel(UiStateText.class);
    this.layerListSettings = getStateHandler().getSettingsModel(LayerListSettings.class);
    this.uiConfigText = getStateHandler().getSettingsModel(UiConfigText.class);

    // Defaults are already in place here, before onAttached runs.
    currentColor = uiConfigText.getDefaultTextColor();
    currentBackgroundColor = uiConfigText.getDefaultTextBackgroundColor();
  }

  /**
   * Package-private entry point that commits the current layer list to local history through
   * saveLocalState.
   */
  void saveHistoryOnTouchEnd() {
    saveLocalState();
  }


  @Nullable
  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    // LayerListSettings is the only history setting this panel returns, so its save, undo and redo
    // calls concern the layer list.
    return new Class[] { LayerListSettings.class };
  }

  @Override
  protected int getLayoutResource() {
    return LAYOUT;
  }

  @Override
  protected void onAttached(Context context, @NonNull View panelView) {
    super.onAttached(context, panelView);

    TextStickerConfig config = getCurrentTextStickerConfig();
    UiConfigText textConfig = getStateHandler().getSettingsModel(UiConfigText.class);
    AssetConfig assetConfig = getStateHandler().getSettingsModel(AssetConfig.class);
    // These fields must be set before createOptionList below reads them. Without a selected text
    // layer, align falls back to LEFT and the font is looked up in the FontAsset map by the
    // configured default id.
    currentAlign = config != null ? config.getAlign() : Paint.Align.LEFT;
    currentColor = config != null ? config.getColor() : textConfig.getDefaultTextColor();
    currentFontAsset = config != null ?
      config.getFont() :
      assetConfig.getAssetMap(FontAsset.class).get(textConfig.getDefaultFontId());

    currentBackgroundColor = config != null ?
      config.getBackgroundColor() :
      textConfig.getDefaultTextBackgroundColor();

    ArrayList<OptionItem> list = createOptionList();

    // Current option
    for (OptionItem option : list) {
      if (option instanceof TextStickerOption) {
        switch (option.getId()) {
          case OPTION_ALIGN:
            this.textAlignOption = option instanceof TextStickerAlignOption ? (TextStickerAlignOption) option : null;
            break;
          case OPTION_COLOR:
            this.textColorOption = option instanceof TextStickerColorOption ? (TextStickerColorOption) option : null;
            break;
          case OPTION_BG_COLOR:
            this.textBackgroundColorOption = option instanceof TextStickerColorOption ? (TextStickerColorOption) option : null;
            break;
        }
      }
    }

    // Both adapters report clicks to this panel, so onItemClick must handle ids from either list.
    listAdapter = new DataSourceListAdapter(context);
    listAdapter.setData(list);
    listAdapter.setOnItemClickListener(this);

    optionsListView = panelView.findViewById(R.id.optionList);
    optionsListView.setAdapter(listAdapter);


    // Quick options
    quickOptionsListView = panelView.findViewById(R.id.quickOptionList);
    // quickOptionsList is kept as a field so onHistoryChanged can walk it to update the undo and
    // redo items.
    quickOptionsListAdapter = new DataSourceListAdapter(context);
    quickOptionsList = createQuickOptionList();
    quickOptionsListAdapter.setData(quickOptionsList);
    quickOptionsListAdapter.setOnItemClickListener(this);

    quickOptionsListView.setAdapter(quickOptionsListAdapter);

  }

  @Override
  protected int onBeforeDetach(@NonNull View panelView, boolean apply) {
    // Turns off edit mode on the selected text layer before the panel detaches, whether or not the
    // change is applied, then runs the base class detach.
    LayerListSettings.LayerSettings settings = getCurrentTextStickerSettings();
    if (settings != null) {
      settings.setInEditMode(false);
    }
    return super.onBeforeDetach(panelView, apply);
  }

  /**
   * The order of the adds sets the display order: font, color, background color, alignment. This
   * method reads currentAlign, currentColor and currentBackgroundColor, so it is only correct
   * after onAttached has set them.
   */
  protected ArrayList<OptionItem> createOptionList() {
    TextStickerAlignOption textAlignEntity = new TextStickerAlignOption(OPTION_ALIGN, currentAlign);
    TextStickerOption fontOption = new TextStickerOption(OPTION_FONT);
    TextStickerColorOption textColorEntity = new TextStickerColorOption(OPTION_COLOR, currentColor);
    TextStickerColorOption textBgColorEntity = new TextStickerColorOption(OPTION_BG_COLOR, currentBackgroundColor);


    ArrayList<OptionItem> list = new ArrayList<>();


    list.add(fontOption);
    list.add(textColorEntity);
    list.add(textBgColorEntity);
    list.add(textAlignEntity);
    return list;
  }


  /**
   * The two SpaceFillItem entries split the row into three groups: add and delete, bring to front,
   * and undo and redo. Undo and redo start disabled until onHistoryChanged enables them.
   */
  protected ArrayList<OptionItem> createQuickOptionList() {
    ArrayList<OptionItem> list = new ArrayList<>();

    list.add(new TextStickerQuickOption(OPTION_ADD));
    list.add(new TextStickerQuickOption(OPTION_DELETE));
    list.add(new SpaceFillItem(1));
    list.add(new TextStickerQuickOption(OPTION_TO_FRONT));
    list.add(new SpaceFillItem(1));
    list.add(new HistoryOption(OPTION_UNDO, R.drawable.imgly_icon_undo, false));
    list.add(new HistoryOption(OPTION_REDO, R.drawable.imgly_icon_redo, false));

    return list;
  }


  @NonNull
  @Override
  protected Animator createShowAnimator(@NonNull View panelView) {
    // Both lists fade in and slide up from their own height to zero over 300 ms. getHeight() is
    // read when the animator is built, so a list that has not been laid out yet starts at offset
    // 0.
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
      ObjectAnimator.ofFloat(optionsListView, View.ALPHA, 0, 1),
      ObjectAnimator.ofFloat(quickOptionsListView, View.ALPHA, 0, 1),

      ObjectAnimator.ofFloat(optionsListView, View.TRANSLATION_Y, optionsListView.getHeight(), 0),
      ObjectAnimator.ofFloat(quickOptionsListView, View.TRANSLATION_Y, quickOptionsListView.getHeight(), 0)
                  );
    set.addListener(new SetHardwareAnimatedViews(optionsListView, quickOptionsListView));
    set.setDuration(300);

    return set;
  }

  @NonNull
  @Override
  protected Animator createExitAnimator(@NonNull View panelView) {
    // The whole panel fades out and slides down by the option list's height, not the panel's own
    // height, over 300 ms.
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
      ObjectAnimator.ofFloat(panelView, View.ALPHA, 1, 0),
      ObjectAnimator.ofFloat(panelView, View.TRANSLATION_Y, 0, optionsListView.getHeight())

                  );
    set.addListener(new SetHardwareAnimatedViews(panelView));
    set.setDuration(300);

    return set;
  }

  @Override
  public void refresh() {
    // Only the two color icons are synced here; alignment is synced by updateUi. Nothing changes
    // when no text layer is selected.
    TextStickerConfig config = getCurrentTextStickerConfig();
    if (config != null) {
      if (textColorOption != null) {
        textColorOption.setColor(config.getColor());
        listAdapter.invalidateItem(textColorOption);
      }
      if (textBackgroundColorOption != null) {
        textBackgroundColorOption.setColor(config.getBackgroundColor());
        listAdapter.invalidateItem(textBackgroundColorOption);
      }
    }
  }

  @Override
  protected void onDetached() {
  }

  /**
   * Get the current used {@link UiStateMenu}
   *
   * @return The attached {@link UiStateMenu}
   */
  protected UiStateMenu getMenuState() {
    return getStateHandler().getStateModel(UiStateMenu.class);
  }

  protected void openTextEdit() {
    getMenuState().openSubTool("imgly_tool_text");
  }

  protected void selectFont() {
    getMenuState().openSubTool("imgly_tool_text_font");
  }

  protected void selectColor() {
    getMenuState().openSubTool("imgly_tool_text_foreground_color");
  }

  /**
   * Clearing the selection first means the text tool opens with no layer selected, so
   * getCurrentTextStickerSettings returns null until a layer is selected again.
   */
  protected void openAddNewText() {
    layerListSettings.setSelected(null);
    getMenuState().openSubTool("imgly_tool_text");
  }

  protected void selectBackgroundColor() {
    getMenuState().openSubTool("imgly_tool_text_background_color");
  }

  /**
   * Copies color, background color and alignment from the selected text layer onto the option
   * icons, and the alignment that toggleAlign() goes on from; with no text layer selected nothing
   * changes.
   */
  protected void updateUi() {
    TextLayerSettings currentTextLayerSettings = getCurrentTextStickerSettings();
    if (currentTextLayerSettings != null) {
      TextStickerConfig config = currentTextLayerSettings.getStickerConfig();
      // currentAlign is updated even when textAlignOption is null, so the next toggleAlign steps
      // from the layer's actual alignment.
      currentAlign = config.getAlign();
      if (textColorOption != null) {
        textColorOption.setColor(config.getColor());
        listAdapter.invalidateItem(textColorOption);
      }
      if (textBackgroundColorOption != null) {
        textBackgroundColorOption.setColor(config.getBackgroundColor());
        listAdapter.invalidateItem(textBackgroundColorOption);
      }
      if (textAlignOption != null) {
        textAlignOption.setAlign(config.getAlign());
        listAdapter.invalidateItem(textAlignOption);
      }
    }
  }

  @MainThread
  protected void onDoubleTapped() {
    // A double tap while the panel is not attached is ignored.
    if (isAttached()) {
      openTextEdit();
    }
  }

  @MainThread
  protected void onHistoryChanged(HistoryState historyState) {
    // quickOptionsList is null until onAttached, so history changes reported before that are
    // dropped.
    if (quickOptionsList != null) {
      for (OptionItem option : quickOptionsList) {
        if (option instanceof HistoryOption) {
          HistoryOption historyOption = (HistoryOption) option;
          // && binds tighter than ||, so each item is enabled only by its own check. For example,
          // the undo item is enabled when hasUndoState(1) is true, and stays disabled when only
          // hasRedoState(1) is true.
          historyOption.setEnabled(
            historyOption.getId() == TextOptionToolPanel.OPTION_REDO && historyState.hasRedoState(1) ||
              historyOption.getId() == TextOptionToolPanel.OPTION_UNDO && historyState.hasUndoState(1));
          assert quickOptionsListAdapter != null;
          quickOptionsListAdapter.invalidateItem(historyOption);
        }
      }
    }
  }

  @MainThread
  public void changeQuickOptionVisibility(UiStateMenu menuState) {
    if (quickOptionsListView != null) {
      // INVISIBLE, unlike GONE, keeps the row's space in the layout, so the panel does not shift
      // while another tool is current.
      quickOptionsListView.setVisibility(menuState.getCurrentTool() == this ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @Override
  public void onItemClick(@NonNull OptionItem entity) {
    // Each id maps to exactly one handler; an id with no case does nothing.
    switch (entity.getId()) {
      case OPTION_ADD:
        openAddNewText();
        break;
      case OPTION_COLOR:
        selectColor();
        break;
      case OPTION_BG_COLOR:
        selectBackgroundColor();
        break;
      case OPTION_EDIT:
        openTextEdit();
        break;
      case OPTION_FONT:
        selectFont();
        break;
      case OPTION_FLIP_H:
        flipSticker(false);
        break;
      case OPTION_FLIP_V:
        flipSticker(true);
        break;
      case OPTION_TO_FRONT:
        bringStickerToFront();
        break;
      case OPTION_STRAIGHTEN:
        straightenSticker();
        break;
      case OPTION_DELETE:
        deleteSticker();
        break;
      case OPTION_ALIGN:
        toggleAlign();
        break;
      case OPTION_UNDO:
        undoLocalState();
        break;
      case OPTION_REDO:
        redoLocalState();
        break;
    }
  }

  protected void toggleAlign() {
    // Cycles LEFT to CENTER to RIGHT and back to LEFT; for example, RIGHT becomes LEFT.
    switch (currentAlign) {
      case LEFT:
        currentAlign = Paint.Align.CENTER;
        break;
      case CENTER:
        currentAlign = Paint.Align.RIGHT;
        break;
      case RIGHT:
        currentAlign = Paint.Align.LEFT;
        break;
    }
    if (textAlignOption != null) {
      textAlignOption.setAlign(currentAlign);
      listAdapter.invalidateItem(textAlignOption);
    }

    // The new alignment is written to three places: the icon above, the selected layer (setAlign
    // does nothing when none is selected), and uiStateText, which is set even with no layer
    // selected.
    setAlign(currentAlign);
    uiStateText.setTextAlignment(currentAlign);
  }

  /**
   * Non-selectable option item whose name and thumbnail resource are both looked up from its
   * option id when it is constructed.
   */
  protected static class TextStickerOption
    extends OptionItem {


    public boolean isSelectable() {
      return false;
    }

    public boolean hasStaticThumbnail() {
      return true;
    }

    TextStickerOption(int option) {
      super(option, getNameRes(option), ImageSource.create(getThumbnailResId(option)));
    }

    /**
     * Shared with TextStickerQuickOption. Every id outside the thirteen option constants throws a
     * RuntimeException, so a new option id needs a case here before any item with that id is
     * created.
     */
    static int getNameRes(int option) {
      switch (option) {
        case OPTION_ADD:
          return R.string.pesdk_text_button_add;
        case OPTION_EDIT:
          return R.string.pesdk_text_button_edit;
        case OPTION_FONT:
          return R.string.pesdk_text_button_font;
        case OPTION_COLOR:
          return R.string.pesdk_text_button_color;
        case OPTION_BG_COLOR:
          return R.string.pesdk_text_button_backgroundColor;
        case OPTION_ALIGN:
          return R.string.pesdk_text_button_alignment;
        case OPTION_FLIP_H:
          return R.string.pesdk_text_button_flipH;
        case OPTION_FLIP_V:
          return R.string.pesdk_text_button_flipV;
        case OPTION_TO_FRONT:
          return R.string.pesdk_text_button_bringToFront;
        case OPTION_DELETE:
          return R.string.pesdk_text_button_delete;
        case OPTION_STRAIGHTEN:
          return R.string.pesdk_text_button_straighten;
        case OPTION_REDO:
          return R.string.pesdk_common_button_redo;
        case OPTION_UNDO:
          return R.string.pesdk_common_button_undo;
      }
      throw new RuntimeException();
    }

    @Override
    public Bitmap getThumbnailBitmap(int size) {
      return getThumbnailBitmap();
    }

    /**
     * Returns 0 for add, edit and every id without a case, which includes color, background color
     * and alignment; the subclasses for those options produce their own thumbnails.
     */
    private static int getThumbnailResId(int option) {
      switch (option) {
        case OPTION_EDIT:
        case OPTION_ADD:
          return 0;
        case OPTION_FONT:
          return R.drawable.imgly_icon_font;
        case OPTION_FLIP_H:
          return R.drawable.imgly_icon_option_flip_horizontal;
        case OPTION_FLIP_V:
          return R.drawable.imgly_icon_option_flip_vertical;
        case OPTION_TO_FRONT:
          return R.drawable.imgly_icon_option_bring_to_front;
        case OPTION_DELETE:
          return R.drawable.imgly_icon_delete;
      }
      return 0;
    }

    public int getLayout() {
      return R.layout.imgly_list_item_option;
    }

    public int describeContents() {
      return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<OptionItem> CREATOR = null;

  }

  /**
   * Item for the quick row: it has its own icon table and layout but reuses
   * TextStickerOption.getNameRes for the label, so it also throws for unknown ids.
   */
  protected static class TextStickerQuickOption
    extends OptionItem {

    TextStickerQuickOption(int option) {
      super(option, TextStickerOption.getNameRes(option), ImageSource.create(getThumbnailResId(option)));
    }

    /**
     * The default branch covers bring to front and every other unlisted id; OPTION_FONT, for
     * example, would also get the to-front icon.
     */
    protected static int getThumbnailResId(int option) {
      switch (option) {
        case OPTION_ADD:
          return R.drawable.imgly_icon_add;
        case OPTION_EDIT:
          return R.drawable.imgly_icon_edit;
        case OPTION_DELETE:
          return R.drawable.imgly_icon_delete;
        case OPTION_STRAIGHTEN:
          return R.drawable.imgly_icon_straighten;
        case OPTION_FLIP_H:
          return R.drawable.imgly_icon_horizontal_flip;
        case OPTION_FLIP_V:
          return R.drawable.imgly_icon_vertical_flip;
        default:
          return R.drawable.imgly_icon_to_front;
      }
    }

    public int getLayout() {
      return R.layout.imgly_list_item_quick_option;
    }

  }


  /**
   * Alignment item whose thumbnail shows the alignment it currently holds; toggleAlign and
   * updateUi change that alignment through setAlign.
   */
  protected static class TextStickerAlignOption
    extends TextStickerOption {

    private ImageSource[] imageAlignIconSources;
    private Paint.Align align;

    TextStickerAlignOption(int option, @NonNull Paint.Align align) {
      super(option);
      this.align = align;

      // Builds one image source per Paint.Align value, indexed by ordinal, so getThumbnailBitmap
      // switches icons by a plain array lookup. getAlignResId throws for any value without a case,
      // which would fail construction.
      imageAlignIconSources = new ImageSource[Paint.Align.values().length];
      for (Paint.Align alignOption : Paint.Align.values()) {
        imageAlignIconSources[alignOption.ordinal()] = ImageSource.create(getAlignResId(alignOption));
      }
    }

    public void setAlign(@NonNull Paint.Align align) {
      this.align = align;
    }


    public int getAlignResId(Paint.Align align) {
      switch (align) {
        case LEFT:
          return R.drawable.imgly_icon_option_align_left_normal;
        case CENTER:
          return R.drawable.imgly_icon_option_align_center_normal;
        case RIGHT:
          return R.drawable.imgly_icon_option_align_right_normal;
      }
      throw new RuntimeException("Unsupported align");
    }

    @Override
    public boolean hasStaticThumbnail() {
      return false;
    }

    @Override
    public Bitmap getThumbnailBitmap(int size) {
      // Size is ignored. With align set to CENTER, for example, this returns the bitmap stored at
      // CENTER's ordinal.
      return imageAlignIconSources[align.ordinal()].getBitmap();
    }


  }

  /**
   * Color item whose thumbnail is built from a background drawable and a fill drawable, colored
   * with the stored color. Only OPTION_COLOR and OPTION_BG_COLOR get a fill source, each with its
   * own pair of drawables.
   */
  protected static class TextStickerColorOption
    extends TextStickerOption {

    private int color;
    private ColorFillSource colorFillSource;

    TextStickerColorOption(int option, int color) {
      super(option);
      this.color = color;

      switch (option) {
        case OPTION_COLOR:
          colorFillSource =
            new ColorFillSource(ImageSource.create(R.drawable.imgly_icon_option_text_color_bg), ImageSource.create(R.drawable.imgly_icon_option_text_color_fill));
          break;
        case OPTION_BG_COLOR:
          colorFillSource =
            new ColorFillSource(ImageSource.create(R.drawable.imgly_icon_option_text_background_color_bg), ImageSource
              .create(R.drawable.imgly_icon_option_text_background_color_fill));
          break;
      }
    }

    @Override
    public int getThumbnailResId() {
      return 0;
    }

    @Override
    public boolean hasStaticThumbnail() {
      return false;
    }

    @Nullable
    @Override
    public Bitmap getThumbnailBitmap() {
      // Routes the size-less call to the sized one, which ignores the size.
      return getThumbnailBitmap(0);
    }

    @Override
    public Bitmap getThumbnailBitmap(int size) {
      return colorFillSource.getColoredBitmap(color);
    }

    /**
     * Only stores the color. For the new color to show, callers must invalidate the item in the
     * adapter afterwards, as refresh and updateUi do.
     */
    public void setColor(int color) {
      this.color = color;
    }

    @Override
    public int getLayout() {
      return super.getLayout();
    }
  }

  /**
   * Get the {@link TextStickerConfig} of the currently selected text layer.
   *
   * @return The current changeable {@link TextStickerConfig} object or null
   */
  @Nullable
  public TextStickerConfig getCurrentTextStickerConfig() {
    TextLayerSettings stickerSettings = getCurrentTextStickerSettings();
    if (stickerSettings != null) {
      return stickerSettings.getStickerConfig();
    }
    return null;
  }

  /**
   * Get the currently selected layer if it is a {@link TextLayerSettings}.
   *
   * @return The current changeable {@link TextLayerSettings} object or null
   */
  @Nullable
  public TextLayerSettings getCurrentTextStickerSettings() {
    LayerListSettings.LayerSettings selectedLayer = layerListSettings.getSelected();
    if (selectedLayer instanceof TextLayerSettings) {
      return (TextLayerSettings) selectedLayer;
    }
    return null;
  }

  /**
   * Applies to the selected text layer only; local state is saved even when no text layer is
   * selected.
   */
  public void flipSticker(boolean vertical) {
    SpriteLayerSettings stickerSettings = getCurrentTextStickerSettings();
    if (stickerSettings != null) {
      if (vertical) {
        stickerSettings.flipVertical();
      } else {
        stickerSettings.flipHorizontal();
      }
    }
    saveLocalState();
  }

  /**
   * Unlike the other actions, this saves end state instead of local state, and only after a layer
   * has actually been removed.
   */
  public void deleteSticker() {
    SpriteLayerSettings stickerSettings = getCurrentTextStickerSettings();
    if (stickerSettings != null) {
      layerListSettings.removeLayer(stickerSettings);
      saveEndState();
    }
  }

  public void setAlign(Paint.Align align) {
    TextLayerSettings stickerSettings = getCurrentTextStickerSettings();
    if (stickerSettings != null) {
      // Changes the alignment in the layer's config, then calls refreshConfig on the layer.
      // Nothing happens when no text layer is selected.
      stickerSettings.getStickerConfig().setAlign(align);
      stickerSettings.refreshConfig();
    }
  }

  public void bringStickerToFront() {
    SpriteLayerSettings stickerSettings = getCurrentTextStickerSettings();
    // Local state is saved only when a text layer was actually moved.
    if (stickerSettings != null) {
      layerListSettings.bringLayerToFront(stickerSettings);
      saveLocalState();
    }
  }

  public void straightenSticker() {
    SpriteLayerSettings stickerSettings = getCurrentTextStickerSettings();
    if (stickerSettings != null) {
      TransformSettings transformSettings = getStateHandler().getSettingsModel(TransformSettings.class);
      // The sticker rotation becomes the negation of the image transform's rotation: an image
      // rotation of 90 gives a sticker rotation of -90. Local state is saved either way.
      stickerSettings.setStickerRotation(-transformSettings.getRotation());
    }
    saveLocalState();
  }


}
