package ly.img.android.pesdk.ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The launcher shows the text options, their icons in the config defaults (white, transparent,
 * alignment LEFT) and undo and redo disabled. This test prints what the screen shows.
 */
public class TextEditorActivityTest extends EditorTestBase {

  @Test
  public void startShowsTextOptions() {
    List<String> options = labels(R.id.optionList);
    List<String> quickOptions = labels(R.id.quickOptionList);
    // Prints the labels to help read a failure.
    System.out.println("options: " + options);
    System.out.println("quick options: " + quickOptions);

    assertEquals("[Font, Color, Background, Alignment]", options.toString());
    // Icon-only quick options have empty labels. Index 5 is undo and 6 is redo.
    assertEquals("[Add, Delete, , To front, , , ]", quickOptions.toString());
    List<View> optionItems = items(topPanel(), R.id.optionList);
    assertEquals(0xffffffff, iconColor(optionItems.get(1)));
    assertEquals(0xffbdbdbd, iconColor(optionItems.get(2)));
    assertEquals(0xff80deea, iconColor(optionItems.get(3)));
    List<View> quickItems = items(topPanel(), R.id.quickOptionList);
    // With no history yet, undo and redo are disabled.
    assertFalse(quickItems.get(5).isEnabled());
    assertFalse(quickItems.get(6).isEnabled());
  }

  private List<String> labels(int listId) {
    List<String> labels = new ArrayList<>();
    for (View item : items(topPanel(), listId)) {
      labels.add(label(item));
    }
    return labels;
  }
}
