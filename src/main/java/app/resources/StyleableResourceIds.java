/*
 * Holds int arrays and plain ints in public static fields that are not final. The first group is
 * fixed literals; the second is copied from the generated R.styleable class when this class loads.
 * Array elements can also be written, so a change to any field or element is seen by every reader.
 */
package app.resources;

import com.qualedex.aquila.R;

/**
 * Proxy class for accessing the styleable resources.
 */
public abstract class StyleableResourceIds {
  public static int[] a = new int[]{
    0x7f040480
  };
  public static int b = 0;
  public static int[] c = new int[]{
    0x7f04032b
  };
  public static int d = 0;
  public static int[] e = new int[]{
    0x7f0403d6
  };
  public static int f = 0;
  public static int[] g = new int[]{
    0x7f0401ee,
    0x7f0401ef,
    0x7f0401f0,
    0x7f0401f1,
    0x7f0401f2
  };
  public static int h = 1;
  public static int i = 2;
  public static int j = 3;
  public static int k = 4;
  public static int[] l = new int[]{
    0x7f0400e1,
    0x7f04028b,
    0x7f040408,
    0x7f04040a,
    0x7f04040b,
    0x7f04040c,
    0x7f04040d,
    0x7f04040e,
    0x7f04040f,
    0x7f040410,
    0x7f040411
  };
  /**
   * These are written in hex, but m through v are just 0 through 9.
   */
  public static int m = 0x00000000;
  public static int n = 0x00000001;
  public static int o = 0x00000002;
  public static int p = 0x00000003;
  public static int q = 0x00000004;
  public static int r = 0x00000005;
  public static int s = 0x00000006;
  public static int t = 0x00000007;
  public static int u = 0x00000008;
  public static int v = 0x00000009;

    // Fields the code reads, set from R.
    public static int[] MaxHeightLinearLayout = R.styleable.MaxHeightLinearLayout;
    /**
     * R.styleable attribute constants are indices into their matching array. This one is valid
     * only with a TypedArray obtained by passing MaxHeightLinearLayout to obtainStyledAttributes.
     */
    public static int MaxHeightLinearLayoutMaxHeight = R.styleable.MaxHeightLinearLayout_maxHeight;
    public static int[] NRSGroupingLinesView = R.styleable.NRSGroupingLinesView;
    /**
     * This index is meaningful only against a TypedArray obtained with NRSGroupingLinesView.
     */
    public static int NRSGroupingLinesViewPosition = R.styleable.NRSGroupingLinesView_position;
    /**
     * This array is the attribute list passed to obtainStyledAttributes. The ScaleView_ ints below
     * index into the TypedArray it produces.
     */
    public static int[] ScaleView = R.styleable.ScaleView;
    public static int ScaleView_barStyle = R.styleable.ScaleView_barStyle;
    public static int ScaleView_clickable = R.styleable.ScaleView_clickable;
    public static int ScaleView_labelHeight = R.styleable.ScaleView_labelHeight;
    public static int ScaleView_labelWidth = R.styleable.ScaleView_labelWidth;
    public static int ScaleView_markerHeight = R.styleable.ScaleView_markerHeight;
    public static int ScaleView_markerStyle = R.styleable.ScaleView_markerStyle;
    public static int ScaleView_markerWidth = R.styleable.ScaleView_markerWidth;
    public static int ScaleView_orientation = R.styleable.ScaleView_orientation;
    public static int ScaleView_paddingBetweenLabels = R.styleable.ScaleView_paddingBetweenLabels;
    public static int ScaleView_textSize = R.styleable.ScaleView_textSize;
}
