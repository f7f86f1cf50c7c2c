package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its callback once a delay has passed since the last {@link #setTimeOut(int, Object)}, with
 * the object given there.
 */
public class TimeOutObject<T> {

  public interface Callback<T> {
    void onTimeOut(T object);
  }

  private final Handler handler = new Handler(Looper.getMainLooper());
  private Callback<T> callback;
  private T object;

  private final Runnable timeOut = new Runnable() {
    @Override
    public void run() {
      // Passes the object from the latest setTimeOut only. The callback must be set before the
      // delay ends.
      callback.onTimeOut(object);
    }
  };

  public TimeOutObject<T> setCallback(Callback<T> callback) {
    this.callback = callback;
    return this;
  }

  /**
   * Starts the delay anew; the callback gets this object.
   */
  public void setTimeOut(int milliseconds, T object) {
    // Removing the pending run first means repeated calls within the delay give one callback,
    // timed from the last call.
    handler.removeCallbacks(timeOut);
    this.object = object;
    handler.postDelayed(timeOut, milliseconds);
  }
}
