package delegate;

import kotlin.reflect.KProperty;

/**
 * The delegate interface for read operation
 */
public interface ReadDelegate {

  /**
   * thisRef is the object owning the delegated property, following Kotlin's delegate convention.
   */
  public Object getValue(Object thisRef, KProperty property);
}
