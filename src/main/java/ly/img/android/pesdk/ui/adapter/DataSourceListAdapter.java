/*
 * Builds one child view per item and keeps the views list index-aligned with data. attachTo,
 * setData and setUseVerticalLayout rebuild every view, while setSelection and invalidateItem only
 * rebind the existing views and leave static thumbnails as they are. A tap goes through
 * onItemTapped, which checks that the item is enabled, updates the selection and then calls the
 * listener.
 */
package ly.img.android.pesdk.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem;
import ly.img.android.pesdk.ui.text.R;

/**
 * Shows a list of items in the LinearLayout of a list view, one view per item from
 * {@link AbstractItem#getLayout()}. Selected and disabled items look different; a tap on an
 * enabled item selects it, if it is selectable, and reaches the listener.
 */
public class DataSourceListAdapter {

  public interface OnItemClickListener<T> {
    void onItemClick(T entity);
  }

  /**
   * Translucent highlight behind the selected item's view. Its alpha is 0x66, about 40% opaque.
   */
  private static final int SELECTED_COLOR = 0x6633b5e5;
  /**
   * Thumbnail edge in dp. bind multiplies it by the display density, so at density 2.0 it requests
   * 96 pixels.
   */
  private static final int THUMBNAIL_SIZE_DP = 48;

  private final Context context;
  /**
   * Starts empty so that rebuild and setSelection work before setData. setData keeps the caller's
   * list itself, not a copy.
   */
  private List<? extends AbstractItem> data = new ArrayList<>();
  /**
   * views.get(i) shows data.get(i). setSelection and getItemView rely on this pairing.
   */
  private final ArrayList<View> views = new ArrayList<>();
  private AbstractItem selection;
  private OnItemClickListener listener;
  private boolean useVerticalLayout = false;
  private LinearLayout container;

  public DataSourceListAdapter(Context context) {
    this.context = context;
  }

  /**
   * Called by the list view that shows this adapter's items.
   */
  public void attachTo(@NonNull LinearLayout container) {
    this.container = container;
    rebuild();
  }

  public void setData(@NonNull List<? extends AbstractItem> data) {
    this.data = data;
    rebuild();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * Selects the item equal to this one, or none for null.
   */
  public void setSelection(@Nullable AbstractItem item) {
    selection = item;
    for (int i = 0; i < views.size(); i++) {
      // Rebinding every view updates the highlight of both the old and the new selection. The
      // false flag skips reloading static thumbnails.
      bind(views.get(i), data.get(i), false);
    }
  }

  /**
   * In the vertical layout each item takes the whole width.
   */
  public void setUseVerticalLayout(boolean useVerticalLayout) {
    this.useVerticalLayout = useVerticalLayout;
    rebuild();
  }

  /**
   * Shows the item's changed state.
   */
  public void invalidateItem(AbstractItem item) {
    View view = getItemView(item);
    if (view != null) {
      bind(view, item, false);
    }
  }

  @Nullable
  public View getItemView(AbstractItem item) {
    // indexOf matches by equals. The bounds check returns null before attachTo, when views is
    // still empty.
    int index = data.indexOf(item);
    return index >= 0 && index < views.size() ? views.get(index) : null;
  }

  private void rebuild() {
    // Cleared before the null check, so without a container no stale views remain.
    views.clear();
    if (container == null) {
      return;
    }
    container.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(context);
    for (final AbstractItem item : data) {
      View view = inflater.inflate(item.getLayout(), container, false);
      LinearLayout.LayoutParams params;
      if (item instanceof SpaceFillItem) {
        // A SpaceFillItem gets zero width and its weight, so it takes a share of the free space.
        // With weights 1 and 2, two fill items split it one to two.
        params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, ((SpaceFillItem) item).getWeight());
      } else if (useVerticalLayout) {
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      } else {
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
      }
      view.setLayoutParams(params);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onItemTapped(item);
        }
      });
      // Only this first bind loads every item's thumbnail.
      bind(view, item, true);
      container.addView(view);
      views.add(view);
    }
  }

  @SuppressWarnings("unchecked")
  private void onItemTapped(AbstractItem item) {
    if (!item.isEnabled()) {
      // A disabled item ignores the tap: the selection doesn't change and the listener isn't
      // called.
      return;
    }
    if (item.isSelectable()) {
      // The selection is set before the listener runs, so the listener already sees the new
      // highlight.
      setSelection(item);
    }
    if (listener != null) {
      listener.onItemClick(item);
    }
  }

  private void bind(View view, AbstractItem item, boolean withThumbnail) {
    TextView label = view.findViewById(R.id.label);
    if (label != null) {
      label.setText(item.getTitle(context));
    }
    ImageView image = view.findViewById(R.id.image);
    // Loads the thumbnail on the first bind, and on every later bind for items without a static
    // thumbnail.
    if (image != null && (withThumbnail || !item.hasStaticThumbnail())) {
      int size = (int) (THUMBNAIL_SIZE_DP * context.getResources().getDisplayMetrics().density);
      Bitmap thumbnail = item.getThumbnailBitmap(size);
      image.setImageBitmap(thumbnail);
      // A null thumbnail hides the image view so that it takes no space.
      image.setVisibility(thumbnail != null ? View.VISIBLE : View.GONE);
    }
    // A non-selectable item is never highlighted, even if it equals the selection.
    boolean selected = item.isSelectable() && item.equals(selection);
    view.setSelected(selected);
    view.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
    view.setEnabled(item.isEnabled());
    view.setAlpha(item.isEnabled() ? 1f : 0.3f);
  }
}
