package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.ui.text.R;

/**
 * A flexible gap between items; the free space is shared by weight.
 */
public class SpaceFillItem extends OptionItem {

  private final float weight;

  public SpaceFillItem(float weight) {
    // Has id -1, no name and no icon.
    super(-1, 0, null);
    this.weight = weight;
  }

  public float getWeight() {
    return weight;
  }

  @Override
  public boolean isSelectable() {
    return false;
  }

  /**
   * Never enabled and never selectable.
   */
  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_space;
  }
}
