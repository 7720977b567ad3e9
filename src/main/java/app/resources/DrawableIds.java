/*
 * Holds int IDs in public static fields: sixty-three numbered ones set from literals, and named
 * ones copied from R.drawable when the class is first initialized.
 */
package app.resources;

import com.qualedex.aquila.R;

public abstract class DrawableIds {
    /**
     * These literals are not read from R, so they change only when edited here.
     */
    public static int drawableId1 = 2131230968;
    public static int drawableId2 = 2131230969;
    public static int drawableId3 = 2131230970;
    public static int drawableId4 = 2131230971;
    public static int drawableId5 = 2131230972;
    public static int drawableId6 = 2131230973;
    public static int drawableId7 = 2131230974;
    public static int drawableId8 = 2131230975;
    public static int drawableId9 = 2131230976;
    public static int drawableId10 = 2131230977;
    public static int drawableId11 = 2131230978;
    /**
     * Values from drawableId1 mostly rise by one but skip some numbers, e.g. drawableId11 =
     * 2131230978 is followed by drawableId12 = 2131230980.
     */
    public static int drawableId12 = 2131230980;
    public static int drawableId13 = 2131230981;
    public static int drawableId14 = 2131230982;
    public static int drawableId15 = 2131230983;
    public static int drawableId16 = 2131230984;
    public static int drawableId17 = 2131230986;
    public static int drawableId18 = 2131230989;
    public static int drawableId19 = 2131230990;
    public static int drawableId20 = 2131230991;
    public static int drawableId21 = 2131230992;
    /**
     * drawableId22 = 2131231027 jumps well above drawableId21 = 2131230992.
     */
    public static int drawableId22 = 2131231027;
    public static int drawableId23 = 2131231028;
    public static int drawableId24 = 2131231029;
    public static int drawableId25 = 2131231032;
    public static int drawableId26 = 2131231033;
    /**
     * From drawableId27 to drawableId49 the values alternate between a lower run and a higher run,
     * e.g. drawableId27 = 2131230854, drawableId28 = 2131231034, drawableId29 = 2131230855, so a
     * field number does not give value order.
     */
    public static int drawableId27 = 2131230854;
    public static int drawableId28 = 2131231034;
    public static int drawableId29 = 2131230855;
    public static int drawableId30 = 2131231035;
    public static int drawableId31 = 2131230856;
    public static int drawableId32 = 2131231036;
    public static int drawableId33 = 2131230857;
    public static int drawableId34 = 2131231037;
    public static int drawableId35 = 2131230858;
    /**
     * The higher run is not contiguous: drawableId34 = 2131231037 is followed by drawableId36 =
     * 2131231150.
     */
    public static int drawableId36 = 2131231150;
    public static int drawableId37 = 2131230859;
    public static int drawableId38 = 2131231151;
    public static int drawableId39 = 2131230860;
    public static int drawableId40 = 2131231156;
    public static int drawableId41 = 2131230861;
    public static int drawableId42 = 2131231157;
    public static int drawableId43 = 2131230862;
    public static int drawableId44 = 2131231158;
    public static int drawableId45 = 2131230863;
    public static int drawableId46 = 2131231160;
    public static int drawableId47 = 2131230864;
    public static int drawableId48 = 2131231175;
    public static int drawableId49 = 2131230865;
    /**
     * drawableId50 and drawableId51 continue only the lower run, ending at 2131230867.
     */
    public static int drawableId50 = 2131230866;
    public static int drawableId51 = 2131230867;
    /**
     * drawableId52 to drawableId63 rise again, ending at drawableId63 = 2131230967, one below
     * drawableId1.
     */
    public static int drawableId52 = 2131230909;
    public static int drawableId53 = 2131230920;
    public static int drawableId54 = 2131230921;
    public static int drawableId55 = 2131230923;
    public static int drawableId56 = 2131230924;
    public static int drawableId57 = 2131230925;
    public static int drawableId58 = 2131230937;
    public static int drawableId59 = 2131230945;
    public static int drawableId60 = 2131230951;
    public static int drawableId61 = 2131230952;
    public static int drawableId62 = 2131230953;
    public static int drawableId63 = 2131230967;

    // Fields the code reads, set from R.
    public static int anytimeFormIcon = R.drawable.anytime_form_icon;
    /**
     * The named fields are kept in ASCII order of their names, which is why secondFaceIcon and
     * thirdFaceIcon sit far from firstFaceIcon.
     */
    public static int bothCornerBackground = R.drawable.both_corner_background;
    public static int bottomCornerBackground = R.drawable.bottom_corner_background;
    public static int checkedIcon = R.drawable.checked_icon;
    public static int clearIcon = R.drawable.clear_icon;
    /**
     * faceOne to faceFour, facePrimary1 to facePrimary6 and faceSecondary1 to faceSecondary6 read
     * separate R entries, so changing one set does not change another.
     */
    public static int faceFour = R.drawable.face_four;
    public static int faceOne = R.drawable.face_one;
    public static int facePrimary1 = R.drawable.face_primary1;
    public static int facePrimary2 = R.drawable.face_primary2;
    public static int facePrimary3 = R.drawable.face_primary3;
    public static int facePrimary4 = R.drawable.face_primary4;
    public static int facePrimary5 = R.drawable.face_primary5;
    public static int facePrimary6 = R.drawable.face_primary6;
    public static int faceSecondary1 = R.drawable.face_secondary1;
    public static int faceSecondary2 = R.drawable.face_secondary2;
    public static int faceSecondary3 = R.drawable.face_secondary3;
    public static int faceSecondary4 = R.drawable.face_secondary4;
    public static int faceSecondary5 = R.drawable.face_secondary5;
    public static int faceSecondary6 = R.drawable.face_secondary6;
    public static int faceThree = R.drawable.face_three;
    public static int faceTwo = R.drawable.face_two;
    /**
     * The ordinal face icons run from firstFaceIcon to fifthFaceIcon, five in all, with
     * secondFaceIcon and thirdFaceIcon further down.
     */
    public static int fifthFaceIcon = R.drawable.fifth_face_icon;
    public static int firstFaceIcon = R.drawable.first_face_icon;
    public static int fourthFaceIcon = R.drawable.fourth_face_icon;
    /**
     * ic_bristol_1 to ic_bristol_7 keep R's names unchanged, one field for each number from 1 to
     * 7.
     */
    public static int ic_bristol_1 = R.drawable.ic_bristol_1;
    public static int ic_bristol_2 = R.drawable.ic_bristol_2;
    public static int ic_bristol_3 = R.drawable.ic_bristol_3;
    public static int ic_bristol_4 = R.drawable.ic_bristol_4;
    public static int ic_bristol_5 = R.drawable.ic_bristol_5;
    public static int ic_bristol_6 = R.drawable.ic_bristol_6;
    public static int ic_bristol_7 = R.drawable.ic_bristol_7;
    public static int medicationFormIcon = R.drawable.medication_form_icon;
    public static int menuItemArrow = R.drawable.menu_item_arrow;
    /**
     * nextArrowRtl and previousArrowRtl are separate IDs placed apart by the name order.
     */
    public static int nextArrowRtl = R.drawable.next_arrow_rtl;
    public static int notificationIcon = R.drawable.notification_icon;
    /**
     * option1Face to option6Face are six separate IDs, distinct from the facePrimary and
     * faceSecondary sets.
     */
    public static int option1Face = R.drawable.option1_face;
    public static int option2Face = R.drawable.option2_face;
    public static int option3Face = R.drawable.option3_face;
    public static int option4Face = R.drawable.option4_face;
    public static int option5Face = R.drawable.option5_face;
    public static int option6Face = R.drawable.option6_face;
    /**
     * overdueRowBackground and scheduledRowBackground are two separate R entries.
     */
    public static int overdueRowBackground = R.drawable.overdue_row_background;
    public static int previousArrowRtl = R.drawable.previous_arrow_rtl;
    /**
     * questionListCollapsed and questionListExpanded are stored as a pair; this class only holds
     * them, so switching between them is left to the code that reads them.
     */
    public static int questionListCollapsed = R.drawable.question_list_collapsed;
    public static int questionListExpanded = R.drawable.question_list_expanded;
    public static int scheduledFormIcon = R.drawable.scheduled_form_icon;
    public static int scheduledRowBackground = R.drawable.scheduled_row_background;
    public static int secondFaceIcon = R.drawable.second_face_icon;
    public static int thirdFaceIcon = R.drawable.third_face_icon;
    /**
     * topCornerBackground, bottomCornerBackground and bothCornerBackground read three separate R
     * entries.
     */
    public static int topCornerBackground = R.drawable.top_corner_background;
    /**
     * checkedIcon and uncheckedIcon are a pair of IDs; being public and not final, either can be
     * reassigned at run time.
     */
    public static int uncheckedIcon = R.drawable.unchecked_icon;
}
