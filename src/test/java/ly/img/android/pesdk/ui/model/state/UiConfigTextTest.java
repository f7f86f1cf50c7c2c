/*
 * Robolectric unit tests of the text settings model UiConfigText and of how the state model
 * UiStateText falls back to it. The helpers build font lists from ids, check that the font list
 * and its preview list hold the same ids and names in the same order, and turn color items into
 * plain color values so two lists can be compared. The tests cover keeping both font lists in
 * step, resolving defaults from the lists, failing on empty lists, a parcel round trip, and the
 * state's fallback to the shared config.
 */
package ly.img.android.pesdk.ui.model.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Paint;
import android.os.Parcel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;
import ly.img.android.pesdk.ui.panels.item.FontItem;

/**
 * The rules of UiConfigText and UiStateText.
 */
@RunWith(RobolectricTestRunner.class)
public class UiConfigTextTest {

  /**
   * Each font is named "Font " plus its id, so ids a and b give the names "Font a" and "Font b".
   */
  private static ArrayList<FontItem> fonts(String... ids) {
    ArrayList<FontItem> fonts = new ArrayList<>();
    for (String id : ids) {
      fonts.add(new FontItem(id, "Font " + id));
    }
    return fonts;
  }

  private static void assertFonts(UiConfigText config, String... ids) {
    assertEquals(ids.length, config.getFontList().size());
    assertEquals(ids.length, config.getFontPreviewList().size());
    for (int i = 0; i < ids.length; i++) {
      assertEquals(ids[i], config.getFontList().get(i).getId());
      assertEquals(ids[i], config.getFontPreviewList().get(i).getId());
      // The preview name is checked against the source font's name rather than a fixed string, so
      // the preview list must follow its source item.
      assertEquals(config.getFontList().get(i).getName(), config.getFontPreviewList().get(i).getName());
    }
  }

  private static ArrayList<Integer> colors(ArrayList<ColorItem> items) {
    ArrayList<Integer> colors = new ArrayList<>();
    for (ColorItem item : items) {
      colors.add(item.getData().getColor());
    }
    return colors;
  }

  @Test
  public void fontListSettersKeepPreviewListInStep() {
    UiConfigText config = new UiConfigText();
    config.setFontList(fonts("a", "b"));
    assertFonts(config, "a", "b");
    // The two-list setter joins the lists in order: c followed by d and e gives three fonts.
    config.setFontList(fonts("c"), fonts("d", "e"));
    assertFonts(config, "c", "d", "e");
    config.setFontList(new FontItem("f", "F"));
    assertFonts(config, "f");
    // Edits through the returned list must reach the preview list as well: adding g to [f] gives
    // [f, g], and removing index 0 leaves [g] in both.
    config.getFontList().add(new FontItem("g", "G"));
    config.getFontList().remove(0);
    assertFonts(config, "g");
    config.getFontList().clear();
    assertFonts(config);
  }

  @Test
  public void defaultsResolveOnceFromTheLists() {
    UiConfigText config = new UiConfigText();
    config.setFontList(fonts("a", "b"));
    // With no explicit defaults, the first font id is used, along with white text, a background of
    // 0 and CENTER alignment.
    assertEquals("a", config.getDefaultFontId());
    assertEquals(0xffffffff, config.getDefaultTextColor());
    assertEquals(0, config.getDefaultTextBackgroundColor());
    assertEquals(Paint.Align.CENTER, config.getDefaultTextAlignment());
    // The defaults were already read once, so replacing the lists with z and color 3 leaves them
    // at a and white.
    config.setFontList(fonts("z"));
    config.setTextColorList(new ColorItem(0, new ColorAsset(3)));
    assertEquals("a", config.getDefaultFontId());
    assertEquals(0xffffffff, config.getDefaultTextColor());

    UiConfigText pipettes = new UiConfigText();
    // When a pipette item comes first, the expected defaults are 2 and 4, the colors of the second
    // items rather than of the leading pipettes.
    pipettes.setTextColorList(new ColorPipetteItem(0, new ColorAsset(1)), new ColorItem(0, new ColorAsset(2)));
    pipettes.setTextBackgroundColorList(new ColorPipetteItem(0, new ColorAsset(3)), new ColorPipetteItem(0, new ColorAsset(4)));
    assertEquals(2, pipettes.getDefaultTextColor());
    assertEquals(4, pipettes.getDefaultTextBackgroundColor());
  }

  @Test
  public void emptyListsThrowUnlessDefaultIsSet() {
    final UiConfigText config = new UiConfigText();
    // With empty color lists and no fonts set, each default getter is expected to throw until a
    // default is set explicitly.
    config.setTextColorList(new ArrayList<ColorItem>());
    config.setTextBackgroundColorList(new ArrayList<ColorItem>());
    assertThrows(RuntimeException.class, config::getDefaultFontId);
    assertThrows(RuntimeException.class, config::getDefaultTextColor);
    assertThrows(RuntimeException.class, config::getDefaultTextBackgroundColor);
    // Each setter returns the config, so the calls chain, and explicit values are returned even
    // though the lists are empty.
    config.setDefaultFontId("x").setDefaultTextColor(5).setDefaultTextBackgroundColor(6);
    assertEquals("x", config.getDefaultFontId());
    assertEquals(5, config.getDefaultTextColor());
    assertEquals(6, config.getDefaultTextBackgroundColor());
  }

  @Test
  public void parcelRoundTripKeepsListsAndDefaults() {
    UiConfigText config = new UiConfigText();
    config.setFontList(fonts("a", "b")).setDefaultFontId("b").setDefaultTextColor(0xff000000)
      .setDefaultTextAlignment(Paint.Align.LEFT);
    // Reading the background default here resolves it before the config is written, and the copy
    // must report the same 0.
    config.getDefaultTextBackgroundColor();
    Parcel parcel = Parcel.obtain();
    config.writeToParcel(parcel, 0);
    // The parcel is rewound to position 0 so CREATOR reads from the start of what was written.
    parcel.setDataPosition(0);
    UiConfigText copy = UiConfigText.CREATOR.createFromParcel(parcel);

    assertFonts(copy, "a", "b");
    // Color lists are compared by their color values rather than as item objects.
    assertEquals(colors(config.getTextColorList()), colors(copy.getTextColorList()));
    assertEquals(colors(config.getTextBackgroundColorList()), colors(copy.getTextBackgroundColorList()));
    assertEquals("b", copy.getDefaultFontId());
    assertEquals(0xff000000, copy.getDefaultTextColor());
    assertEquals(0, copy.getDefaultTextBackgroundColor());
    assertEquals(Paint.Align.LEFT, copy.getDefaultTextAlignment());
  }

  @Test
  public void uiStateTextFallsBackToTheSharedConfig() {
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication());
    // The state and the settings model come from the same StateHandler, so the state sees config
    // changes made after it was fetched.
    UiStateText state = stateHandler.getStateModel(UiStateText.class);
    stateHandler.getSettingsModel(UiConfigText.class).setFontList(fonts("a"))
      .setDefaultTextAlignment(Paint.Align.RIGHT).setDefaultTextBackgroundColor(9);
    // With nothing set on the state, each value comes from the config: font a, default white, 9
    // and RIGHT.
    assertEquals("a", state.getLatestUsedFontId());
    assertEquals(0xffffffff, state.getLatestUsedTextColor());
    assertEquals(9, state.getLatestUsedTextBackgroundColor());
    assertEquals(Paint.Align.RIGHT, state.getLatestTextAlignment());

    state.setFontId("b").setTextColor(1).setTextBackgroundColor(2).setTextAlignment(Paint.Align.LEFT);
    assertEquals("b", state.getLatestUsedFontId());
    assertEquals(1, state.getLatestUsedTextColor());
    assertEquals(2, state.getLatestUsedTextBackgroundColor());
    assertEquals(Paint.Align.LEFT, state.getLatestTextAlignment());
    // Setting the background to null drops the state's own value, so the config's 9 is returned
    // again.
    state.setTextBackgroundColor(null);
    assertEquals(9, state.getLatestUsedTextBackgroundColor());
  }
}
