package ly.img.android.pesdk.backend.model.state;

import android.support.annotation.NonNull;

import java.util.HashMap;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The assets the editor offers, by type and id.
 */
public class AssetConfig extends Settings<AssetConfig.Event> {

  @StateEvents
  public enum Event {
  }

  /**
   * Each inner map holds only assets of the class it is keyed by; the unchecked cast in
   * getAssetMap relies on that.
   */
  private final HashMap<Class<?>, HashMap<String, ?>> assetMaps = new HashMap<>();

  public AssetConfig() {
    super(Event.class);
  }

  public AssetConfig addAssets(@NonNull FontAsset... fonts) {
    // With duplicate ids, the later font wins.
    HashMap<String, FontAsset> fontMap = getAssetMap(FontAsset.class);
    for (FontAsset font : fonts) {
      fontMap.put(font.getId(), font);
    }
    return this;
  }

  /**
   * @return the id-to-asset map of that type, empty if none was added.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public synchronized <T> HashMap<String, T> getAssetMap(Class<T> type) {
    HashMap<String, T> assetMap = (HashMap<String, T>) assetMaps.get(type);
    if (assetMap == null) {
      // The new map is stored, so what callers put into the returned map becomes part of the
      // config.
      assetMap = new HashMap<>();
      assetMaps.put(type, assetMap);
    }
    return assetMap;
  }

  // The assets are configuration, not a user's change.
  @Override
  public boolean hasChanges() {
    return false;
  }

  @Override
  public boolean hasNonDefaults() {
    return false;
  }
}
