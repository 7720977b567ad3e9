/*
 * Holds a single fixed int in a public static field that is not final, so any code can read or
 * reassign it.
 */
package app.resources;

public abstract class IconResourceIds {
  public static int a = 0x7f0e0004;
}
