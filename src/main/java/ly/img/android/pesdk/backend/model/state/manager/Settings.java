package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;

/**
 * A settings model: its events are the values of E, it can be written to a {@link Parcel}, and
 * the ones tracked by the history save and revert their state.
 */
public abstract class Settings<E extends Enum<E>> extends StateObservable {

  private final Class<E> eventClass;

  protected Settings(Class<E> eventClass) {
    this.eventClass = eventClass;
  }

  @SuppressWarnings("unchecked")
  protected Settings(Parcel in) {
    try {
      // Reads the class name that writeToParcel wrote first; subclasses must keep that order.
      this.eventClass = (Class<E>) Class.forName(in.readString());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(eventClass.getName());
  }

  /**
   * @return true if the user changed something in these settings.
   */
  public abstract boolean hasChanges();

  /**
   * @return true if these settings differ from their defaults.
   */
  public abstract boolean hasNonDefaults();

  /**
   * @return a copy of the current state, for {@link #revertState(Object)}.
   */
  public Object saveState() {
    // A model listed in a tool's history settings must override this and revertState; otherwise
    // saving throws.
    throw new UnsupportedOperationException(getClass().getSimpleName() + " keeps no history");
  }

  /**
   * Restores a state from {@link #saveState()} in place.
   */
  public void revertState(Object state) {
    throw new UnsupportedOperationException(getClass().getSimpleName() + " keeps no history");
  }
}
