package app.resources;

/**
 * Nine IDs, a to i, in increasing value order.
 */
public abstract class DimenResourceIds {
  public static int a = 0x7f130130;
  public static int b = 0x7f130131;
  public static int c = 0x7f13013f;
  public static int d = 0x7f130165;
  public static int e = 0x7f13016b;
  public static int f = 0x7f13016d;
  public static int g = 0x7f13016e;
  public static int h = 0x7f13019f;
  public static int i = 0x7f1301fb;
}
