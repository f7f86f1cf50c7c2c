package ly.img.android.pesdk.ui.text.events;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Base of the event accessors. Its events are the ids of the accessor's "$callEvent_&lt;id&gt;"
 * methods; a dispatched id calls that method for each registered object, and the "_MainThread"
 * variant on the main thread.
 */
public abstract class $EventSet {

  private static final String PREFIX = "$callEvent_";
  private static final String MAIN_THREAD = "_MainThread";

  private final ArrayList<String> eventIds = new ArrayList<>();
  private final HashMap<String, Method> calls = new HashMap<>();
  private final ArrayList<Object> objects = new ArrayList<>();
  private StateHandler stateHandler;

  /**
   * initStates[findId(id)] is true once that event was dispatched in this StateHandler, so an
   * object added later can catch up.
   */
  protected boolean[] initStates;

  protected $EventSet() {
    for (Method method : getClass().getMethods()) {
      String name = method.getName();
      // getMethods lists public methods, inherited ones included. Bridge methods are skipped so a
      // synthetic copy cannot replace the real method.
      if (name.startsWith(PREFIX) && !method.isBridge()) {
        // The key keeps any "_MainThread" suffix, so both variants of an id are stored side by
        // side.
        calls.put(name.substring(PREFIX.length()), method);
        // The id drops the suffix: "$callEvent_Foo_MainThread" gives "Foo". Each id is listed
        // once, even with both variants.
        String id = name.substring(PREFIX.length(), name.endsWith(MAIN_THREAD) ? name.length() - MAIN_THREAD.length() : name.length());
        if (!eventIds.contains(id)) {
          eventIds.add(id);
        }
      }
    }
    // Indexed like eventIds.
    initStates = new boolean[eventIds.size()];
  }

  /**
   * Joins this accessor to its handler and takes over the events dispatched there so far.
   */
  public void init(StateHandler stateHandler) {
    this.stateHandler = stateHandler;
    for (int i = 0; i < initStates.length; i++) {
      // Overwrites every flag with whether the handler has already dispatched that event.
      initStates[i] = stateHandler.hasDispatched(eventIds.get(i));
    }
  }

  /**
   * Returns -1 for an id that is not an event.
   */
  protected int findId(String eventId) {
    return eventIds.indexOf(eventId);
  }

  public synchronized void add(Object object) {
    objects.add(object);
  }

  public synchronized void remove(Object object) {
    objects.remove(object);
  }

  /**
   * Calls the methods of this event id for every registered object.
   */
  public void dispatch(String eventId) {
    int index = findId(eventId);
    // An id without a method is ignored and is not marked.
    if (index < 0) {
      return;
    }
    // Marked before the calls run.
    initStates[index] = true;
    final Method call = calls.get(eventId);
    final Method mainThreadCall = calls.get(eventId + MAIN_THREAD);
    ArrayList<Object> receivers;
    synchronized (this) {
      // Copied under the lock, so add or remove during a dispatch does not change this round. The
      // calls run outside the lock.
      receivers = new ArrayList<>(objects);
    }
    for (final Object object : receivers) {
      if (call != null) {
        // The plain variant runs on the dispatching thread; the main-thread variant is posted.
        invoke(call, object);
      }
      if (mainThreadCall != null) {
        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
          @Override
          public void run() {
            invoke(mainThreadCall, object);
          }
        });
      }
    }
  }

  private void invoke(Method method, Object object) {
    try {
      // Called on this accessor with the object as its one argument, so each event method takes
      // one parameter.
      method.invoke(this, object);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      // The event method's own runtime exception is rethrown as it is; any other cause is wrapped.
      throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  protected HistoryState getHistoryState() {
    return stateHandler.getStateModel(HistoryState.class);
  }

  protected UiStateMenu getUiStateMenu() {
    return stateHandler.getStateModel(UiStateMenu.class);
  }
}
