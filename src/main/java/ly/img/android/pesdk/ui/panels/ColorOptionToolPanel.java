/*
 * Builds a sideways color list for a panel whose subclass supplies the colors and reads and writes
 * the current color. On attach it fills a list adapter with getColorList(), marks the item that
 * matches getColor() as selected and registers the panel as the click listener. A click passes
 * that item's color to setColor.
 */
package ly.img.android.pesdk.ui.panels;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.text.R;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;

/**
 * Shows a list of colors with the current one selected; a tap sets the color.
 */
public abstract class ColorOptionToolPanel extends AbstractToolPanel
  implements DataSourceListAdapter.OnItemClickListener<ColorItem> {

  private static final int LAYOUT = R.layout.imgly_panel_tool_color;

  public ColorOptionToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
  }

  /**
   * Called once per attach, and the list it returns becomes the adapter's data.
   */
  public abstract ArrayList<ColorItem> getColorList();

  public abstract void setColor(@ColorInt int color);

  @ColorInt
  public abstract int getColor();

  @Override
  protected int getLayoutResource() {
    return LAYOUT;
  }

  @Override
  protected void onAttached(Context context, @NonNull View panelView) {
    super.onAttached(context, panelView);
    ArrayList<ColorItem> colorList = getColorList();
    DataSourceListAdapter listAdapter = new DataSourceListAdapter(context);
    listAdapter.setData(colorList);
    int color = getColor();
    // Only the first item whose color int is exactly equal gets selected. If no item matches, none
    // is selected.
    for (ColorItem item : colorList) {
      if (item.getData().getColor() == color) {
        listAdapter.setSelection(item);
        break;
      }
    }
    listAdapter.setOnItemClickListener(this);
    ((HorizontalListView) panelView.findViewById(R.id.optionList)).setAdapter(listAdapter);
  }

  @Override
  public void onItemClick(ColorItem entity) {
    // The color comes from the clicked item's asset, so two items with the same color set the same
    // value.
    setColor(entity.getData().getColor());
  }
}
