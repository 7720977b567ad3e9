/*
 * Saved view state that adds a map of string keys to Bundles on top of the parent state.
 * writeToParcel writes the parent state, the entry count, a key array and a Bundle array, and the
 * private Parcel constructor reads them back in that same order to rebuild the map. CREATOR routes
 * unparcelling to that constructor.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {

  /**
   * Entries must have String keys and Bundle values; writeToParcel casts each one and throws
   * ClassCastException otherwise.
   */
  public final SimpleArrayMap states;

  @NonNull
  @Override
  public String toString() {
    return "ExtendableSavedState{"
        + Integer.toHexString(System.identityHashCode(this))
        + " states="
        + states
        + "}";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    int n = states.size();
    dest.writeInt(n);
    String[] keys = new String[n];
    Bundle[] values = new Bundle[n];
    for (int i = 0; i < n; i++) {
      keys[i] = (String) states.keyAt(i);
      values[i] = (Bundle) states.valueAt(i);
    }
    dest.writeStringArray(keys);
    dest.writeTypedArray(values, 0);
  }

  public ExtendableSavedState(Parcelable superState) {
    super(superState);
    states = new SimpleArrayMap();
  }

  private ExtendableSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    // The count must be read before the arrays because readStringArray needs an array of the
    // written length n.
    int n = source.readInt();
    String[] keys = new String[n];
    source.readStringArray(keys);
    Bundle[] values = new Bundle[n];
    source.readTypedArray(values, Bundle.CREATOR);
    states = new SimpleArrayMap(n);
    for (int i = 0; i < n; i++) {
      states.put(keys[i], values[i]);
    }
  }

  public static final Parcelable.Creator<ExtendableSavedState> CREATOR
      = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
    @Override
    public ExtendableSavedState createFromParcel(Parcel in) {
      // Without a loader, null is passed on to the parent constructor.
      return new ExtendableSavedState(in, null);
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
      return new ExtendableSavedState(in, loader);
    }

    @Override
    public ExtendableSavedState[] newArray(int size) {
      return new ExtendableSavedState[size];
    }
  };
}
