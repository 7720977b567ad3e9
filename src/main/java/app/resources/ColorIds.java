/*
 * Holds int IDs in public static fields: twenty-three numbered ones set from literals, and named
 * ones copied from R.color when the class is first initialized.
 */
package app.resources;

import com.qualedex.aquila.R;

public abstract class ColorIds {
    /**
     * These literals are not read from R, so they change only when edited here; their values rise
     * with the field number.
     */
    public static int colorId1 = 2131099675;
    public static int colorId2 = 2131099686;
    public static int colorId3 = 2131099687;
    public static int colorId4 = 2131099690;
    public static int colorId5 = 2131099692;
    public static int colorId6 = 2131099706;
    public static int colorId7 = 2131099707;
    public static int colorId8 = 2131099722;
    public static int colorId9 = 2131099777;
    public static int colorId10 = 2131099781;
    public static int colorId11 = 2131099782;
    public static int colorId12 = 2131099784;
    public static int colorId13 = 2131099788;
    /**
     * The values jump from colorId13 = 2131099788 to colorId14 = 2131100420, so a field number
     * cannot be turned into a value by adding an offset.
     */
    public static int colorId14 = 2131100420;
    public static int colorId15 = 2131100421;
    public static int colorId16 = 2131100423;
    public static int colorId17 = 2131100444;
    public static int colorId18 = 2131100446;
    public static int colorId19 = 2131100463;
    public static int colorId20 = 2131100478;
    public static int colorId21 = 2131100479;
    public static int colorId22 = 2131100480;
    public static int colorId23 = 2131100482;

    // Fields the code reads, set from R.
    public static int cellBackground = R.color.cellBackground;
    /**
     * The named fields are kept in ASCII order of their names, which is why pinErrorColor comes
     * before pin_default_text ('E' sorts before '_'); new fields keep their place in that order.
     */
    public static int cellBorder = R.color.cellBorder;
    /**
     * charsLeftFull, charsLeftLow and charsLeftNormal are three separate IDs; this class only
     * stores them, so choosing among them is left to the code that reads these fields.
     */
    public static int charsLeftFull = R.color.charsLeftFull;
    public static int charsLeftLow = R.color.charsLeftLow;
    public static int charsLeftNormal = R.color.charsLeftNormal;
    public static int cornerBackground = R.color.cornerBackground;
    public static int dialogBackground = R.color.dialogBackground;
    /**
     * dialogBackground and dialogBackgroundColor read two different R entries, so they must not be
     * merged despite the similar names.
     */
    public static int dialogBackgroundColor = R.color.dialogBackgroundColor;
    public static int disabledBackground = R.color.disabledBackground;
    public static int enabledBackground = R.color.enabledBackground;
    /**
     * Each field here is named exactly as its R.color entry, whether snake_case or camelCase, so a
     * search for the field name also finds the resource.
     */
    public static int invalid_item_text = R.color.invalid_item_text;
    public static int itemBackground = R.color.itemBackground;
    public static int lastRowDivider = R.color.lastRowDivider;
    public static int noScoreText = R.color.noScoreText;
    /**
     * optionSelected and optionUnselected are separate IDs, as are selectedBorder, selectedDayText
     * and unselectedDayText further down.
     */
    public static int optionSelected = R.color.optionSelected;
    public static int optionUnselected = R.color.optionUnselected;
    public static int pendingCountBackground = R.color.pendingCountBackground;
    /**
     * pinErrorColor and pin_error_text are two distinct R entries even though both names carry
     * "pin" and "error".
     */
    public static int pinErrorColor = R.color.pinErrorColor;
    public static int pin_default_text = R.color.pin_default_text;
    public static int pin_error_text = R.color.pin_error_text;
    public static int pressedBackground = R.color.pressedBackground;
    public static int promptError = R.color.promptError;
    public static int promptText = R.color.promptText;
    public static int requirementMetColor = R.color.requirementMetColor;
    public static int rowDivider = R.color.rowDivider;
    public static int searchBackground = R.color.searchBackground;
    public static int selectedBorder = R.color.selectedBorder;
    public static int selectedDayText = R.color.selectedDayText;
    public static int trainingModeText = R.color.trainingModeText;
    public static int unselectedDayText = R.color.unselectedDayText;
    /**
     * Because the fields are public and not final, any code can replace a color ID at run time,
     * and every later reader sees the new value.
     */
    public static int valid_item_text = R.color.valid_item_text;
}
