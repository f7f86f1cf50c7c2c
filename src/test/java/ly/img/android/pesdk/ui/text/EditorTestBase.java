/*
 * Base class for Robolectric UI tests that drive the text editor through its views. Before each
 * test it builds TextEditorActivity, takes the StateHandler, layer settings and UiStateText from
 * it, and then lets the main looper run. Helpers find tools by their place in the view stack, find
 * list items by label prefix, read the center pixel of an item's icon, and click items, quick
 * options or back. Each click helper idles afterwards so that posted and delayed work finishes
 * before the next assertion.
 */
package ly.img.android.pesdk.ui.text;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateText;

/**
 * Starts the text tools as the launcher does and uses them through their views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EditorTestBase {

  protected TextEditorActivity activity;
  protected StateHandler stateHandler;
  protected LayerListSettings layers;
  protected UiStateText uiStateText;

  @Before
  public void start() {
    activity = Robolectric.buildActivity(TextEditorActivity.class).setup().get();
    stateHandler = activity.getStateHandler();
    layers = stateHandler.getSettingsModel(LayerListSettings.class);
    uiStateText = stateHandler.getStateModel(UiStateText.class);
    idle();
  }

  protected void idle() {
    // Advancing the main looper by 500 ms runs the posts that are due within that time, delayed
    // ones included.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
  }

  /** The view of the tool at that place of the tool stack; -1 for the top. */
  protected View panel(int index) {
    // Tool views are children of the first child of the content frame, with the bottom tool at
    // index 0.
    ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    return container.getChildAt(index < 0 ? container.getChildCount() - 1 : index);
  }

  protected View topPanel() {
    return panel(-1);
  }

  protected List<View> items(View panel, int listId) {
    // The view with the list id wraps a child that holds the item views.
    ViewGroup content = (ViewGroup) ((ViewGroup) panel.findViewById(listId)).getChildAt(0);
    List<View> items = new ArrayList<>();
    for (int i = 0; i < content.getChildCount(); i++) {
      items.add(content.getChildAt(i));
    }
    return items;
  }

  protected String label(View item) {
    TextView label = item.findViewById(R.id.label);
    // An item with no label view or no text gives an empty string, which is why blank quick
    // options show up as empty entries.
    return label == null || label.getText() == null ? "" : label.getText().toString();
  }

  protected View item(int listId, String title) {
    for (View item : items(topPanel(), listId)) {
      // Prefix matching lets "Monospace" find a big-list label such as "Monospace\nHi". The first
      // match wins.
      if (label(item).startsWith(title)) {
        return item;
      }
    }
    // fail throws, so the null return is never reached.
    fail("no item " + title);
    return null;
  }

  /** The color in the middle of the item's icon. */
  protected int iconColor(View item) {
    ImageView image = item.findViewById(R.id.image);
    // The pixel at 24, 24 is taken as the middle of the icon bitmap.
    return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(24, 24);
  }

  protected void tap(int listId, String title) {
    item(listId, title).performClick();
    idle();
  }

  /** A quick option of the text options; 5 is undo, 6 redo. */
  protected View quickOption(int index) {
    // Quick options are always read from panel 0, even while a sub tool is on top.
    return items(panel(0), R.id.quickOptionList).get(index);
  }

  protected void undo() {
    quickOption(5).performClick();
    idle();
  }

  protected void redo() {
    quickOption(6).performClick();
    idle();
  }

  protected void back() {
    activity.onBackPressed();
    idle();
  }

  /** Adds a text layer through the quick option add and the text tool. */
  protected TextLayerSettings addText(String text) {
    tap(R.id.quickOptionList, "Add");
    ((EditText) topPanel().findViewById(R.id.textInput)).setText(text);
    // The layer is read as the selected layer after the text tool is left with back. For empty
    // text, the tests expect no selection, and the cast then gives null.
    back();
    return (TextLayerSettings) layers.getSelected();
  }
}
