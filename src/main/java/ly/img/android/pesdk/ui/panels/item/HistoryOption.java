package ly.img.android.pesdk.ui.panels.item;

import android.support.annotation.DrawableRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.text.R;

/**
 * An undo or redo item; it is enabled only while there is a step to go to.
 */
public class HistoryOption extends OptionItem {

  private boolean enabled;

  public HistoryOption(int id, @DrawableRes int iconRes, boolean enabled) {
    // Has no name resource; the icon comes from the drawable.
    super(id, 0, ImageSource.create(iconRes));
    this.enabled = enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public boolean isSelectable() {
    // Never selectable: it acts as a button, not as a choice.
    return false;
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_quick_option;
  }
}
