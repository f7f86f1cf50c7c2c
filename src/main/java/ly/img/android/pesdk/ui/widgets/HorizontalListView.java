/*
 * A horizontal scroll view with a single LinearLayout child, which a DataSourceListAdapter fills.
 * It keeps the adapter so it can find an item's view and scroll to it.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;

/**
 * A row of items that scrolls sideways.
 */
public class HorizontalListView extends HorizontalScrollView {

  private final LinearLayout content;
  private DataSourceListAdapter adapter;

  public HorizontalListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Stretches the row to this view's width when the items together are narrower.
    setFillViewport(true);
    content = new LinearLayout(context);
    addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  }

  public void setAdapter(DataSourceListAdapter adapter) {
    this.adapter = adapter;
    adapter.attachTo(content);
  }

  /**
   * Scrolls as little as needed to show the whole item.
   */
  public void scrollItemToVisibleArea(AbstractItem item) {
    View view = adapter != null ? adapter.getItemView(item) : null;
    if (view != null) {
      // The target scroll is clamped between right minus width and left. With width 300, scroll 0
      // and a view from 400 to 500, it is min(400, max(0, 200)) = 200; a view from 50 to 150 keeps
      // 0.
      smoothScrollTo(Math.min(view.getLeft(), Math.max(getScrollX(), view.getRight() - getWidth())), 0);
    }
  }
}
