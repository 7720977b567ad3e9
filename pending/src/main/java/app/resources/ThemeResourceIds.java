package app.resources;

/**
 * Three consecutive IDs, 0x7f110000 to 0x7f110002.
 */
public abstract class ThemeResourceIds {
  public static int a = 0x7f110000;
  public static int b = 0x7f110001;
  public static int c = 0x7f110002;
}
