package app.resources;

public abstract class ColorIds {
    /**
     * These are not final. The ids are not contiguous (colorId1 is 2131099675, colorId2 is
     * 2131099686), so never step between them by arithmetic.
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
}
