package ly.img.android.pesdk.backend.model.state.manager;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.text.events.$EventSet;

/**
 * Holds one shared instance of each state and settings model, and carries the events they
 * dispatch to the registered objects through their event accessors.
 */
public class StateHandler {

  private final HashMap<Class<?>, StateObservable> models = new HashMap<>();
  private final HashMap<Class<?>, $EventSet> eventSets = new HashMap<>();
  private final HashSet<String> dispatchedEvents = new HashSet<>();

  public StateHandler(@NonNull Context context) {
    ImageSource.init(context.getApplicationContext());
  }

  /**
   * @return the shared model of that class, created and bound on the first request.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public synchronized <T extends StateObservable> T getStateModel(Class<T> type) {
    T model = (T) models.get(type);
    if (model == null) {
      try {
        // Needs a public no-argument constructor. The model is stored before it is bound, so a
        // lookup of the same class from onBind returns this instance.
        model = type.getConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Can't create " + type.getName(), e);
      }
      models.put(type, model);
      model.bindStateHandler(this);
    }
    return model;
  }

  @NonNull
  public <T extends Settings> T getSettingsModel(Class<T> type) {
    return getStateModel(type);
  }

  /**
   * Registers the object with the accessor named "$&lt;SimpleName&gt;_EventAccessor" in its
   * package; a class without one gets no events.
   */
  public synchronized void registerEventListener(@NonNull Object object) {
    Class<?> type = object.getClass();
    $EventSet eventSet = eventSets.get(type);
    if (eventSet == null) {
      try {
        String name = type.getPackage().getName() + ".$" + type.getSimpleName() + "_EventAccessor";
        // On any reflective failure the object is not registered and nothing is cached, so each
        // later registration of that class tries again.
        eventSet = ($EventSet) Class.forName(name).getConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        return;
      }
      eventSet.init(this);
      eventSets.put(type, eventSet);
    }
    eventSet.add(object);
  }

  public synchronized void unregisterEventListener(@NonNull Object object) {
    // Looked up by the exact runtime class, as registration stores it.
    $EventSet eventSet = eventSets.get(object.getClass());
    if (eventSet != null) {
      eventSet.remove(object);
    }
  }

  /**
   * Sends an event such as "TextLayerSettings_CONFIG" to every accessor.
   */
  public void dispatchEvent(@NonNull String eventId) {
    ArrayList<$EventSet> sets;
    synchronized (this) {
      // Recorded even when no listener gets the event.
      dispatchedEvents.add(eventId);
      // Copied under the lock and dispatched outside it, so a listener can register or dispatch
      // while it handles an event.
      sets = new ArrayList<>(eventSets.values());
    }
    for ($EventSet eventSet : sets) {
      eventSet.dispatch(eventId);
    }
  }

  /**
   * @return true once that event was dispatched by this handler.
   */
  public synchronized boolean hasDispatched(@NonNull String eventId) {
    return dispatchedEvents.contains(eventId);
  }
}
