/*
 * Tests for the font, text color and background color tools, each opened by tapping its entry in
 * the text options after a layer has been added. They check which items are marked selected, which
 * values reach the layer's sticker config and UiStateText, and that the option icons show the
 * chosen color after going back.
 */
package ly.img.android.pesdk.ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.junit.Test;

import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;

/**
 * The font, text color and background color panels, opened from the options.
 */
public class FontAndColorPanelTest extends EditorTestBase {

  private void assertFontSelected(int index) {
    // Both the small option list and the big font list must mark the same single index and no
    // other.
    for (int listId : new int[]{R.id.optionList, R.id.bigFontList}) {
      List<View> fonts = items(topPanel(), listId);
      for (int i = 0; i < fonts.size(); i++) {
        assertEquals(i == index, fonts.get(i).isSelected());
      }
    }
  }

  @Test
  public void fontPickedInEitherListIsSelectedInBoth() {
    TextLayerSettings layer = addText("Hi");
    tap(R.id.optionList, "Font");
    View bigFontList = topPanel().findViewById(R.id.bigFontList);
    // The big list starts hidden. Its first label is the font name, a newline, and then the layer
    // text.
    assertEquals(View.GONE, bigFontList.getVisibility());
    assertEquals("Sans Serif\nHi", label(items(topPanel(), R.id.bigFontList).get(0)));
    assertFontSelected(0);

    View expandView = topPanel().findViewById(R.id.expandView);
    long time = SystemClock.uptimeMillis();
    // A drag on the expand view from y 200 up to y 20 within 50 ms opens the big list.
    expandView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 200, 0));
    expandView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 10, 20, 0));
    idle();
    assertEquals(View.VISIBLE, bigFontList.getVisibility());

    // Picking a font in the small list hides the big list again.
    tap(R.id.optionList, "Serif");
    assertFontSelected(1);
    assertEquals("imgly_font_serif", layer.getStickerConfig().getFont().getId());
    assertEquals(View.GONE, bigFontList.getVisibility());

    tap(R.id.bigFontList, "Monospace");
    assertFontSelected(2);
    assertEquals("imgly_font_monospace", layer.getStickerConfig().getFont().getId());
    assertEquals("imgly_font_monospace", uiStateText.getLatestUsedFontId());
  }

  @Test
  public void textColorPickedShowsOnIconAndUndoesAsOneStep() {
    TextLayerSettings layer = addText("Hi");
    tap(R.id.optionList, "Color");
    assertTrue(item(R.id.optionList, "White").isSelected());
    assertEquals(0xffe75050, iconColor(item(R.id.optionList, "Red")));
    // Red is picked and then Orange. Only the last pick must remain, both on the layer and as the
    // latest used color.
    tap(R.id.optionList, "Red");
    tap(R.id.optionList, "Orange");
    assertTrue(item(R.id.optionList, "Orange").isSelected());
    assertEquals(0xfff28855, layer.getStickerConfig().getColor());
    assertEquals(0xfff28855, uiStateText.getLatestUsedTextColor());

    back();
    assertEquals(0xfff28855, iconColor(item(R.id.optionList, "Color")));
    // One undo goes back past both picks to white, so the color picks count as a single history
    // step.
    undo();
    assertEquals(0xffffffff, ((TextLayerSettings) layers.getSelected()).getStickerConfig().getColor());
    assertEquals(0xffffffff, iconColor(item(R.id.optionList, "Color")));
  }

  @Test
  public void backgroundColorListStartsTransparent() {
    TextLayerSettings layer = addText("Hi");
    tap(R.id.optionList, "Background");
    View transparent = items(topPanel(), R.id.optionList).get(0);
    assertEquals("Transparent", label(transparent));
    assertTrue(transparent.isSelected());
    // Transparent is tapped before Blue, and the background must end up blue on the layer and in
    // the state.
    tap(R.id.optionList, "Transparent");
    tap(R.id.optionList, "Blue");
    assertEquals(0xff6686ff, layer.getStickerConfig().getBackgroundColor());
    assertEquals(0xff6686ff, uiStateText.getLatestUsedTextBackgroundColor());

    back();
    assertEquals(0xff6686ff, iconColor(item(R.id.optionList, "Background")));
  }
}
