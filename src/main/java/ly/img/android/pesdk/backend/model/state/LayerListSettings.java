package ly.img.android.pesdk.backend.model.state;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

/**
 * The layers of the image, drawn first to last, and the selected one.
 */
public class LayerListSettings extends Settings<LayerListSettings.Event> {

  @StateEvents
  public enum Event {
  }

  private final ArrayList<LayerSettings> layers = new ArrayList<>();
  private LayerSettings selected;

  public LayerListSettings() {
    super(Event.class);
  }

  /**
   * @return the layers, drawn first to last.
   */
  public List<LayerSettings> getLayers() {
    // A read-only view backed by the list; it shows later changes.
    return Collections.unmodifiableList(layers);
  }

  /**
   * Adds the layer on top of the others and binds it to this handler, so it can dispatch events.
   */
  public void addLayer(@NonNull LayerSettings layer) {
    layer.bindStateHandler(getStateHandler());
    layers.add(layer);
  }

  public void removeLayer(@NonNull LayerSettings layer) {
    layers.remove(layer);
    if (selected == layer) {
      selected = null;
    }
  }

  /**
   * Moves the layer to the end of the list, where it is drawn over all the others.
   */
  public void bringLayerToFront(@NonNull LayerSettings layer) {
    // A layer that is not in the list is not added.
    if (layers.remove(layer)) {
      layers.add(layer);
    }
  }

  @Nullable
  public LayerSettings getSelected() {
    return selected;
  }

  public void setSelected(@Nullable LayerSettings layer) {
    selected = layer;
  }

  @Override
  public boolean hasChanges() {
    return !layers.isEmpty();
  }

  @Override
  public boolean hasNonDefaults() {
    return !layers.isEmpty();
  }

  @Override
  public Object saveState() {
    State state = new State();
    for (LayerSettings layer : layers) {
      // The same layer objects are kept, not copies; each layer's saved fields sit in layerStates
      // at the same index.
      state.layers.add(layer);
      state.layerStates.add(layer.saveState());
    }
    state.selected = selected;
    return state;
  }

  /**
   * Puts the saved layers back, each with its saved state; the layer objects stay the same.
   */
  @Override
  public void revertState(Object saved) {
    State state = (State) saved;
    // Layers added since the save are dropped, and removed ones come back.
    layers.clear();
    layers.addAll(state.layers);
    selected = state.selected;
    // Index i of layerStates belongs to layer i, as saveState wrote them.
    for (int i = 0; i < layers.size(); i++) {
      layers.get(i).revertState(state.layerStates.get(i));
    }
  }

  private static class State {
    private final ArrayList<LayerSettings> layers = new ArrayList<>();
    private final ArrayList<Object> layerStates = new ArrayList<>();
    private LayerSettings selected;
  }

  /**
   * One layer of the list.
   */
  public abstract static class LayerSettings extends StateObservable {

    private boolean inEditMode;

    /**
     * In edit mode the layer shows its handles on the image.
     */
    public void setInEditMode(boolean inEditMode) {
      this.inEditMode = inEditMode;
    }

    public boolean isInEditMode() {
      return inEditMode;
    }

    /**
     * @return a copy of the layer's state, for {@link #revertState(Object)}.
     */
    protected abstract Object saveState();

    protected abstract void revertState(Object state);
  }
}
