package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a view that is shown when this view is dragged up and hidden when it is closed. While
 * closed, only this view's own height is left to drag.
 */
public class DraggableExpandView extends FrameLayout {

  private static final int DURATION = 300;

  /**
   * Starts open.
   */
  private boolean open = true;
  private float downY;

  public DraggableExpandView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // While closed, it takes every touch from its children; while open, the children get them.
    return !open;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = event.getY();
        // DOWN is consumed so that the MOVE events reach this view.
        return true;
      case MotionEvent.ACTION_MOVE:
        // Only an upward drag longer than the touch slop opens the view; a drag down never closes
        // it.
        if (!open && downY - event.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
          open();
        }
        return true;
    }
    return super.onTouchEvent(event);
  }

  public void open() {
    open = true;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      child.animate().cancel();
      child.setVisibility(VISIBLE);
      // Alpha restarts at 0, so the fade starts from transparent even if a close was still fading.
      child.setAlpha(0);
      child.animate().alpha(1).setDuration(DURATION);
    }
  }

  /**
   * Closes with an animation.
   */
  public void close() {
    close(false);
  }

  /**
   * @param immediately true to close at once, without an animation.
   */
  public void close(boolean immediately) {
    open = false;
    for (int i = 0; i < getChildCount(); i++) {
      final View child = getChildAt(i);
      child.animate().cancel();
      if (immediately) {
        child.setVisibility(GONE);
      } else {
        child.animate().alpha(0).setDuration(DURATION).withEndAction(new Runnable() {
          @Override
          public void run() {
            // The check matters because open() may have been called before the fade ended.
            if (!open) {
              child.setVisibility(GONE);
            }
          }
        });
      }
    }
  }
}
