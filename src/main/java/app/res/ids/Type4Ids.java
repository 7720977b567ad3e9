/*
 * Holds seventy-eight literal int values and four values copied from R.attr, all as public static
 * mutable fields. It is the only one of these holders that reads R, so it is the only one whose
 * values depend on another class at load time. The literal fields rise with field order from
 * 2130968634 to 2130969884 with uneven gaps. The R-derived fields are set once, when the class is
 * first initialized, and then behave like the others.
 */
package app.res.ids;

import com.qualedex.aquila.R;

public abstract class Type4Ids {
    public static int ida = 2130968634;
    public static int idb = 2130968642;
    public static int idc = 2130968667;
    public static int idd = 2130968700;
    public static int ide = 2130968702;
    public static int idf = 2130968704;
    public static int idg = 2130968705;
    public static int idh = 2130968759;
    public static int idi = 2130968774;
    public static int idj = 2130968789;
    public static int idk = 2130968793;
    public static int idl = 2130968824;
    public static int idm = 2130968830;
    public static int idn = 2130968831;
    public static int ido = 2130968833;
    public static int idp = 2130968835;
    public static int idq = 2130968849;
    public static int idr = 2130968851;
    public static int ids = 2130968858;
    public static int idt = 2130968865;
    public static int idu = 2130968872;
    /**
     * The values jump from 2130968872 on idu to 2130969005 here, so idv begins a separate run that
     * continues without a break through idy.
     */
    public static int idv = 2130969005;
    public static int idw = 2130969007;
    public static int idx = 2130969008;
    public static int idy = 2130969009;
    public static int idz = 2130969052;
    public static int idA = 2130969089;
    public static int idB = 2130969187;
    public static int idC = 2130969188;
    public static int idD = 2130969311;
    public static int idE = 2130969342;
    public static int idF = 2130969343;
    public static int idG = 2130969356;
    public static int idH = 2130969362;
    public static int idI = 2130969364;
    public static int idJ = 2130969367;
    public static int idK = 2130969372;
    public static int idL = 2130969374;
    public static int idM = 2130969377;
    public static int idN = 2130969378;
    public static int idO = 2130969416;
    public static int idP = 2130969419;
    public static int idQ = 2130969420;
    public static int idR = 2130969422;
    public static int idS = 2130969423;
    public static int idT = 2130969424;
    public static int idU = 2130969425;
    public static int idV = 2130969426;
    public static int idW = 2130969430;
    public static int idX = 2130969431;
    public static int idY = 2130969432;
    public static int idZ = 2130969434;
    public static int ida0 = 2130969435;
    public static int idb0 = 2130969437;
    public static int idc0 = 2130969438;
    public static int idd0 = 2130969461;
    public static int ide0 = 2130969462;
    public static int idf0 = 2130969466;
    /**
     * idg0 (2130969587) sits alone between 2130969466 and 2130969672, far from the fields on
     * either side.
     */
    public static int idg0 = 2130969587;
    public static int idh0 = 2130969672;
    public static int idi0 = 2130969674;
    public static int idj0 = 2130969697;
    public static int idk0 = 2130969698;
    public static int idl0 = 2130969699;
    /**
     * idj0 through idq0 form an unbroken run of eight values, 2130969697 to 2130969704.
     */
    public static int idm0 = 2130969700;
    public static int idn0 = 2130969701;
    public static int ido0 = 2130969702;
    public static int idp0 = 2130969703;
    public static int idq0 = 2130969704;
    public static int idr0 = 2130969733;
    public static int ids0 = 2130969762;
    public static int idt0 = 2130969776;
    public static int idu0 = 2130969794;
    public static int idv0 = 2130969807;
    public static int idw0 = 2130969825;
    public static int idx0 = 2130969836;
    public static int idy0 = 2130969880;
    /**
     * This is the largest literal value in the class, 2130969884; the four fields below take their
     * values from R and are not part of the ascending sequence.
     */
    public static int idz0 = 2130969884;

    // Fields the code reads, set from R.
    public static int colorSurface = R.attr.colorSurface;
    /**
     * Each of these four fields copies an int from R.attr when Type4Ids is initialized, which is
     * the first time any of its static fields is read; an int is copied by value, so reassigning a
     * field here leaves R.attr unchanged.
     */
    public static int elevationOverlayAccentColor = R.attr.elevationOverlayAccentColor;
    public static int elevationOverlayColor = R.attr.elevationOverlayColor;
    /**
     * If R.attr.elevationOverlayEnabled held a different value at initialization time, this field
     * would keep that earlier value, because the copy is not refreshed afterwards.
     */
    public static int elevationOverlayEnabled = R.attr.elevationOverlayEnabled;
}
