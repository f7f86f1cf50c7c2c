/*
 * A vertical scroll view with one vertical LinearLayout child, which the adapter passed to
 * setAdapter fills.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;

/**
 * A column of items that scrolls up and down.
 */
public class VerticalListView extends ScrollView {

  private final LinearLayout content;

  public VerticalListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    content = new LinearLayout(context);
    content.setOrientation(LinearLayout.VERTICAL);
    addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  /**
   * The adapter is not stored here; each call attaches the given adapter to the same content
   * layout.
   */
  public void setAdapter(DataSourceListAdapter adapter) {
    adapter.attachTo(content);
  }
}
