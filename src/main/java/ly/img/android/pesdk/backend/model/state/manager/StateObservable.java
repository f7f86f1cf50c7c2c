package ly.img.android.pesdk.backend.model.state.manager;

import android.support.annotation.NonNull;

/**
 * A model that a {@link StateHandler} creates once and binds. Its events go out through that
 * handler as "&lt;SimpleClassName&gt;_&lt;EVENT&gt;".
 */
public abstract class StateObservable {

  private StateHandler stateHandler;

  /**
   * Binds this model to its handler, then calls {@link #onBind(StateHandler)}.
   */
  public final void bindStateHandler(@NonNull StateHandler stateHandler) {
    // Set before onBind runs, so onBind can use getStateHandler.
    this.stateHandler = stateHandler;
    onBind(stateHandler);
  }

  /**
   * Called once the model is bound; a model that reads others looks them up here.
   */
  protected void onBind(@NonNull StateHandler stateHandler) {
  }

  protected StateHandler getStateHandler() {
    return stateHandler;
  }

  /**
   * Dispatches the event to every listener of the bound handler; an unbound model has none.
   */
  protected void dispatchEvent(@NonNull Enum<?> event) {
    if (stateHandler != null) {
      // For example, CONFIG of a TextLayerSettings sends "TextLayerSettings_CONFIG"; a subclass
      // sends its own simple name.
      stateHandler.dispatchEvent(getClass().getSimpleName() + "_" + event.name());
    }
  }
}
