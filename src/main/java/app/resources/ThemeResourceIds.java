/*
 * Holds three fixed int literals and three IDs copied from R.raw when this class loads. The named
 * fields therefore refer to raw resources, which can be opened with Resources.openRawResource.
 * None are final, so a reassignment is seen by every reader.
 */
package app.resources;

import com.qualedex.aquila.R;

public abstract class ThemeResourceIds {
  public static int a = 0x7f110000;
  public static int b = 0x7f110001;
  public static int c = 0x7f110002;

    // Fields the code reads, set from R.
    public static int chooseFormVideo = R.raw.choose_form_video;
    public static int fillOutFormVideo = R.raw.fill_out_form_video;
    public static int reviewAndCompleteVideo = R.raw.review_and_complete_video;
}
