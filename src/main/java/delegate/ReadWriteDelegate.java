package delegate;

import kotlin.reflect.KProperty;

/**
 * The delegate interface for read/write operations
 */
public interface ReadWriteDelegate extends ReadDelegate {

  @Override
  public Object getValue(Object thisRef, KProperty property);

  /**
   * Called on assignment to the delegated property, with the new value.
   */
  public void setValue(Object thisRef, KProperty property, Object value);
}
