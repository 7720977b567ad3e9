package app.resources;

public abstract class DrawableIds {
    /**
     * These are not final, so callers read the current value and a reassignment here reaches every
     * reader.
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
     * There is a gap here: drawableId11 is 2131230978 but this is 2131230980, so adding one to an
     * id does not give the next field.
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
    public static int drawableId22 = 2131231027;
    public static int drawableId23 = 2131231028;
    public static int drawableId24 = 2131231029;
    public static int drawableId25 = 2131231032;
    public static int drawableId26 = 2131231033;
    /**
     * From here the values interleave: drawableId27 is 2131230854, below drawableId26 at
     * 2131231033, and drawableId28 jumps back up to 2131231034. Sorting by field name therefore
     * does not sort by value.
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
    public static int drawableId50 = 2131230866;
    public static int drawableId51 = 2131230867;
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
}
