/*
 * Holds int IDs in public static fields. Nine are fixed literals and eight are copied from the
 * generated R class when this class is first loaded. None are final, so any code can reassign a
 * field and every later reader sees the new value.
 */
package app.resources;

import com.qualedex.aquila.R;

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

    // Fields the code reads, set from R.
    public static int dialogAnimation = R.style.dialogAnimation;
    public static int dialogTheme = R.style.dialogTheme;
    public static int dimenAnimate = R.style.dimenAnimate;
    /**
     * pinDialog and signatureDialogLayout come from R.layout, while the other named fields come
     * from R.style. Each must go to an API expecting that resource type.
     */
    public static int pinDialog = R.layout.pin_dialog;
    public static int pinDialogAnimation = R.style.pinDialogAnimation;
    public static int recoverAccountAnimation = R.style.recoverAccountAnimation;
    public static int signatureDialogLayout = R.layout.signature_dialog_layout;
    public static int successAnimation = R.style.successAnimation;
}
