/*
 * Tests for the text options tool that the editor opens first, together with its quick options.
 * Each test adds layers through addText and then checks layer order, selection, sticker config
 * values, alignment icon colors, and whether undo (quick option 5) and redo (6) are enabled. Some
 * tests send events to the StateHandler by name to act out double taps and touch ends, and some
 * call the panel's flip and straighten methods directly.
 */
package ly.img.android.pesdk.ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;

import ly.img.android.pesdk.backend.model.config.TextStickerConfig;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.TextOptionToolPanel;

/**
 * The text options and their quick options, used from the start.
 */
public class TextOptionToolPanelTest extends EditorTestBase {

  /**
   * Center colors of the alignment icon, used to tell which alignment the option currently shows.
   */
  private static final int ALIGN_LEFT_ICON = 0xff80deea;
  private static final int ALIGN_CENTER_ICON = 0xffa5d6a7;
  private static final int ALIGN_RIGHT_ICON = 0xffef9a9a;

  private int alignIcon() {
    return iconColor(item(R.id.optionList, "Alignment"));
  }

  @Test
  public void addCreatesLayerInLatestStyle() {
    // Values set on UiStateText before adding are taken by the new layer, while the font and
    // background come from the config defaults.
    uiStateText.setTextColor(0xff123456);
    uiStateText.setTextAlignment(Paint.Align.RIGHT);
    TextLayerSettings layer = addText("Hello");

    assertEquals(Arrays.asList(layer), layers.getLayers());
    TextStickerConfig config = layer.getStickerConfig();
    assertEquals("Hello", config.getText());
    assertEquals("imgly_font_sans_serif", config.getFont().getId());
    assertEquals(0xff123456, config.getColor());
    assertEquals(0, config.getBackgroundColor());
    assertEquals(Paint.Align.RIGHT, config.getAlign());
    assertEquals(ALIGN_RIGHT_ICON, alignIcon());
    assertTrue(quickOption(5).isEnabled());

    // Adding empty text keeps the single existing layer and leaves nothing selected.
    addText("");
    assertEquals(1, layers.getLayers().size());
    assertNull(layers.getSelected());
  }

  @Test
  public void doubleTapEditsSelectedText() {
    TextLayerSettings layer = addText("One");
    // The event name as a plain string acts as a double tap, which reopens the text input holding
    // the current text.
    stateHandler.dispatchEvent("EditorShowState_LAYER_DOUBLE_TAPPED");
    idle();
    EditText input = topPanel().findViewById(R.id.textInput);
    assertEquals("One", input.getText().toString());
    input.setText("Two");
    back();
    assertEquals("Two", layer.getStickerConfig().getText());
    // Editing changes the existing layer in place and adds no second layer.
    assertEquals(1, layers.getLayers().size());
  }

  @Test
  public void alignmentCycles() {
    TextLayerSettings layer = addText("A");
    // Starting from CENTER, each tap moves to the next alignment: RIGHT, then LEFT, then CENTER
    // again.
    Paint.Align[] expected = {Paint.Align.RIGHT, Paint.Align.LEFT, Paint.Align.CENTER};
    int[] icons = {ALIGN_RIGHT_ICON, ALIGN_LEFT_ICON, ALIGN_CENTER_ICON};
    for (int i = 0; i < expected.length; i++) {
      tap(R.id.optionList, "Alignment");
      assertEquals(expected[i], layer.getStickerConfig().getAlign());
      assertEquals(expected[i], uiStateText.getLatestTextAlignment());
      assertEquals(icons[i], alignIcon());
    }
  }

  @Test
  public void bringToFrontUndoRedoAndDelete() {
    TextLayerSettings first = addText("First");
    TextLayerSettings second = addText("Second");
    // Selecting first makes the alignment tap change first from CENTER to RIGHT before it is
    // brought to the front.
    layers.setSelected(first);
    tap(R.id.optionList, "Alignment");
    tap(R.id.quickOptionList, "To front");
    assertEquals(Arrays.asList(second, first), layers.getLayers());
    // Making a new change leaves redo disabled.
    assertFalse(quickOption(6).isEnabled());

    // One undo reverts both the move and the alignment change, and selection goes back to second,
    // the layer added last.
    undo();
    assertEquals(Arrays.asList(first, second), layers.getLayers());
    assertSame(second, layers.getSelected());
    assertEquals(Paint.Align.CENTER, first.getStickerConfig().getAlign());
    assertEquals(ALIGN_CENTER_ICON, alignIcon());
    assertTrue(quickOption(6).isEnabled());

    redo();
    assertEquals(Arrays.asList(second, first), layers.getLayers());
    assertEquals(Paint.Align.RIGHT, first.getStickerConfig().getAlign());
    assertEquals(ALIGN_RIGHT_ICON, alignIcon());
    assertFalse(quickOption(6).isEnabled());

    tap(R.id.quickOptionList, "Delete");
    assertEquals(Arrays.asList(second), layers.getLayers());
    assertNull(layers.getSelected());
    // After three undos, the layer list is empty and undo is disabled, which is the state before
    // any text was added.
    undo();
    undo();
    undo();
    assertTrue(layers.getLayers().isEmpty());
    assertFalse(quickOption(5).isEnabled());
  }

  @Test
  public void quickOptionsHideWhileSubToolIsOpen() {
    tap(R.id.optionList, "Font");
    // While a sub tool is open, the base panel's quick options are INVISIBLE, so they keep their
    // space, and they are VISIBLE again after back.
    assertEquals(View.INVISIBLE, panel(0).findViewById(R.id.quickOptionList).getVisibility());
    back();
    assertEquals(View.VISIBLE, panel(0).findViewById(R.id.quickOptionList).getVisibility());
  }

  @Test
  public void touchEndsSaveOneState() {
    addText("A");
    // Two touch-end events in a row. The undo checks below show that they saved a single state on
    // top of the add.
    stateHandler.dispatchEvent("EditorShowState_LAYER_TOUCH_END");
    stateHandler.dispatchEvent("EditorShowState_LAYER_TOUCH_END");
    idle();
    HistoryState history = stateHandler.getStateModel(HistoryState.class);
    undo();
    assertTrue(history.hasUndoState(1));
    undo();
    assertFalse(history.hasUndoState(1));
  }

  @Test
  public void configChangedElsewhereUpdatesIcons() {
    TextLayerSettings layer = addText("A");
    layer.getStickerConfig().setColor(0xff6686ff);
    layer.getStickerConfig().setAlign(Paint.Align.LEFT);
    // refreshConfig makes changes made directly on the config show on the option icons.
    layer.refreshConfig();
    assertEquals(0xff6686ff, iconColor(item(R.id.optionList, "Color")));
    assertEquals(ALIGN_LEFT_ICON, alignIcon());
  }

  @Test
  public void flipAndStraightenSaveLocalStates() {
    TextLayerSettings layer = addText("A");
    TextOptionToolPanel panel = (TextOptionToolPanel) stateHandler.getStateModel(UiStateMenu.class).getCurrentTool();
    // With the image rotated by 90, straightening sets the sticker rotation to -90.
    stateHandler.getSettingsModel(TransformSettings.class).setRotation(90);
    panel.flipSticker(true);
    panel.flipSticker(false);
    panel.straightenSticker();
    assertTrue(layer.isFlipVertical());
    assertTrue(layer.isFlipHorizontal());
    assertEquals(-90, layer.getStickerRotation(), 0);

    // Each action is its own undo step: the first undo reverts straighten, and the second reverts
    // the horizontal flip, leaving the vertical one.
    undo();
    assertEquals(0, layer.getStickerRotation(), 0);
    undo();
    assertFalse(layer.isFlipHorizontal());
    assertTrue(layer.isFlipVertical());
  }
}
