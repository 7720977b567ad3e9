/*
 * Holds int IDs in public static fields: forty-five numbered ones set from literals, and named
 * ones copied from R.dimen when the class is first initialized.
 */
package app.resources;

import com.qualedex.aquila.R;

public abstract class DimenIds {
    /**
     * The dimenIdU fields come first but hold larger values than dimenId1 to dimenId26, so
     * declaration order does not follow value order.
     */
    public static int dimenIdU1 = 2131166573;
    /**
     * The U values are not contiguous: dimenIdU1 = 2131166573 is followed by dimenIdU2 =
     * 2131166577, a step of four.
     */
    public static int dimenIdU2 = 2131166577;
    public static int dimenIdU3 = 2131166578;
    public static int dimenIdU4 = 2131166588;
    public static int dimenIdU5 = 2131166589;
    public static int dimenIdU6 = 2131166590;
    public static int dimenIdU7 = 2131166596;
    public static int dimenIdU8 = 2131166597;
    public static int dimenIdU9 = 2131166598;
    public static int dimenIdU10 = 2131166600;
    public static int dimenIdU11 = 2131166602;
    public static int dimenIdU12 = 2131166604;
    public static int dimenIdU13 = 2131166608;
    public static int dimenIdU14 = 2131166610;
    public static int dimenIdU15 = 2131166615;
    public static int dimenIdU16 = 2131166619;
    /**
     * dimenIdU17 = 2131166661 is the first of the three largest values here, ending with
     * dimenIdU19 = 2131166663.
     */
    public static int dimenIdU17 = 2131166661;
    public static int dimenIdU18 = 2131166662;
    public static int dimenIdU19 = 2131166663;
    /**
     * dimenId1 to dimenId26 rise with their number, from 2131165334 up to dimenId26 = 2131166570,
     * which is still below dimenIdU1.
     */
    public static int dimenId1 = 2131165334;
    public static int dimenId2 = 2131165336;
    public static int dimenId3 = 2131165337;
    public static int dimenId4 = 2131165338;
    /**
     * The gaps grow sharply here: dimenId4 = 2131165338 is followed by dimenId5 = 2131165450, a
     * step of 112.
     */
    public static int dimenId5 = 2131165450;
    public static int dimenId6 = 2131165521;
    public static int dimenId7 = 2131165522;
    /**
     * dimenId8 = 2131166042 sits alone between dimenId7 = 2131165522 and dimenId9 = 2131166384.
     */
    public static int dimenId8 = 2131166042;
    public static int dimenId9 = 2131166384;
    public static int dimenId10 = 2131166389;
    public static int dimenId11 = 2131166393;
    public static int dimenId12 = 2131166395;
    public static int dimenId13 = 2131166397;
    public static int dimenId14 = 2131166399;
    public static int dimenId15 = 2131166406;
    public static int dimenId16 = 2131166414;
    public static int dimenId17 = 2131166483;
    public static int dimenId18 = 2131166487;
    public static int dimenId19 = 2131166489;
    /**
     * dimenId20 to dimenId26 lie just below the U values.
     */
    public static int dimenId20 = 2131166527;
    public static int dimenId21 = 2131166530;
    public static int dimenId22 = 2131166533;
    public static int dimenId23 = 2131166546;
    public static int dimenId24 = 2131166555;
    public static int dimenId25 = 2131166567;
    /**
     * All literals here are fixed; none is read from R, so they stay the same when R changes.
     */
    public static int dimenId26 = 2131166570;

    // Fields the code reads, set from R.
    public static int autoSizeMaxTextSize = R.dimen.autoSizeMaxTextSize;
    /**
     * Max and min IDs are stored as separate fields; nothing here checks that the min resource is
     * smaller than the max.
     */
    public static int autoSizeMinTextSize = R.dimen.autoSizeMinTextSize;
    /**
     * The bristol fields come as a height and width pair and a max and min text size pair; each
     * reads its own R entry.
     */
    public static int bristol_icon_height = R.dimen.bristol_icon_height;
    public static int bristol_icon_width = R.dimen.bristol_icon_width;
    public static int bristol_text_size_max = R.dimen.bristol_text_size_max;
    public static int bristol_text_size_min = R.dimen.bristol_text_size_min;
    /**
     * The four faceLabel IDs are independent, so changing one resource does not affect the others.
     */
    public static int faceLabelMaxTextSize = R.dimen.faceLabelMaxTextSize;
    public static int faceLabelMinTextSize = R.dimen.faceLabelMinTextSize;
    /**
     * faceLabelServerTextSize, reviewTitleServerTextSize and reviewValueServerTextSize each read a
     * separate R entry.
     */
    public static int faceLabelServerTextSize = R.dimen.faceLabelServerTextSize;
    public static int faceLabelTextSize = R.dimen.faceLabelTextSize;
    public static int fieldPage = R.dimen.fieldPage;
    public static int fieldSpacing = R.dimen.fieldSpacing;
    public static int formContentWidth = R.dimen.formContentWidth;
    public static int formHorizontalMargin = R.dimen.formHorizontalMargin;
    public static int labelTextSize = R.dimen.labelTextSize;
    /**
     * optionLabelMaxTextSize and optionLabelMinTextSize form another max and min pair, next to the
     * single optionTextSize.
     */
    public static int optionLabelMaxTextSize = R.dimen.optionLabelMaxTextSize;
    public static int optionLabelMinTextSize = R.dimen.optionLabelMinTextSize;
    public static int optionTextSize = R.dimen.optionTextSize;
    public static int questionTextSize = R.dimen.questionTextSize;
    public static int reviewMarkerTextSize = R.dimen.reviewMarkerTextSize;
    public static int reviewPage = R.dimen.reviewPage;
    public static int reviewTextSize = R.dimen.reviewTextSize;
    public static int reviewTitleServerTextSize = R.dimen.reviewTitleServerTextSize;
    public static int reviewValueServerTextSize = R.dimen.reviewValueServerTextSize;
    public static int scaleValueTextSize = R.dimen.scaleValueTextSize;
    /**
     * textSizeLarge and textSizeSmall are two unrelated IDs; nothing here keeps one larger than
     * the other.
     */
    public static int textSizeLarge = R.dimen.textSizeLarge;
    public static int textSizeSmall = R.dimen.textSizeSmall;
    public static int titleText = R.dimen.titleText;
    /**
     * The tml_dimen fields keep R's snake_case names unchanged, so they sort after titleText in
     * ASCII order.
     */
    public static int tml_dimen_2_3 = R.dimen.tml_dimen_2_3;
    public static int tml_dimen_u2 = R.dimen.tml_dimen_u2;
    public static int tml_dimen_u3 = R.dimen.tml_dimen_u3;
    public static int tml_dimen_u4 = R.dimen.tml_dimen_u4;
    public static int tml_dimen_u8 = R.dimen.tml_dimen_u8;
    public static int tml_dimen_u9 = R.dimen.tml_dimen_u9;
    public static int valueText = R.dimen.valueText;
    /**
     * The vasBox fields come in a group of three and the vasScaleLabel fields in a pair, each with
     * its own R entry.
     */
    public static int vasBoxAnchorTextSize = R.dimen.vasBoxAnchorTextSize;
    public static int vasBoxLabelTextSize = R.dimen.vasBoxLabelTextSize;
    public static int vasBoxScaleTextSize = R.dimen.vasBoxScaleTextSize;
    public static int vasScaleLabelMaxTextSize = R.dimen.vasScaleLabelMaxTextSize;
    public static int vasScaleLabelTextSize = R.dimen.vasScaleLabelTextSize;
    public static int vasTitleTextSize = R.dimen.vasTitleTextSize;
    /**
     * The wongBaker fields are one label size and a max and min pair for options.
     */
    public static int wongBakerLabelTextSize = R.dimen.wongBakerLabelTextSize;
    public static int wongBakerOptionMaxTextSize = R.dimen.wongBakerOptionMaxTextSize;
    /**
     * Being public and not final, every field here can be reassigned at run time, and later
     * readers see the new value.
     */
    public static int wongBakerOptionMinTextSize = R.dimen.wongBakerOptionMinTextSize;
}
