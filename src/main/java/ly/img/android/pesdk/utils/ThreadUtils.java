package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

/**
 * Runs work on the main thread.
 */
public class ThreadUtils {

  /**
   * Work that must run on the main thread.
   */
  public interface MainThreadRunnable extends Runnable {
  }

  /**
   * Runs the work at once when called on the main thread, else posts it there.
   */
  public static void runOnMainThread(@NonNull MainThreadRunnable runnable) {
    // Comparing loopers tells whether the caller is already on the main thread; there the work
    // runs before this method returns.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      runnable.run();
    } else {
      new Handler(Looper.getMainLooper()).post(runnable);
    }
  }
}
