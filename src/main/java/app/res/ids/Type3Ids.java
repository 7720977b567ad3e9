/*
 * Holds ninety-eight public static int values as mutable fields of an abstract class with no
 * constructor or methods, so they are used only through the class name. Because the fields are not
 * final, their values are read at runtime and any reassignment is visible to every reader. The
 * values rise with field order, from 2131165371 to 2131166258, but with gaps of different sizes,
 * so the distance between two fields says nothing about the fields in between. The largest value
 * leaves 16317389 below Integer.MAX_VALUE (2147483647), so none of them wraps to a negative int.
 */
package app.res.ids;

public abstract class Type3Ids {
    public static int ida = 2131165371;
    public static int idb = 2131165372;
    public static int idc = 2131165373;
    public static int idd = 2131165378;
    public static int ide = 2131165379;
    public static int idf = 2131165381;
    public static int idg = 2131165382;
    public static int idh = 2131165386;
    public static int idi = 2131165390;
    public static int idj = 2131165391;
    public static int idk = 2131165396;
    public static int idl = 2131165402;
    public static int idm = 2131165411;
    public static int idn = 2131165412;
    public static int ido = 2131165415;
    public static int idp = 2131165417;
    public static int idq = 2131165418;
    /**
     * The values jump from 2131165418 on idq to 2131165611 here, the widest gap in this class; idr
     * through idx then run without a break up to 2131165617.
     */
    public static int idr = 2131165611;
    public static int ids = 2131165612;
    public static int idt = 2131165613;
    public static int idu = 2131165614;
    public static int idv = 2131165615;
    public static int idw = 2131165616;
    public static int idx = 2131165617;
    public static int idy = 2131165620;
    public static int idz = 2131165624;
    public static int idA = 2131165626;
    public static int idB = 2131165641;
    public static int idC = 2131165676;
    public static int idD = 2131165678;
    public static int idE = 2131165680;
    public static int idF = 2131165681;
    /**
     * idG (2131165774) stands alone between 2131165681 and 2131165879, with roughly a hundred
     * values on either side that no field holds.
     */
    public static int idG = 2131165774;
    public static int idH = 2131165879;
    public static int idI = 2131165897;
    public static int idJ = 2131165899;
    public static int idK = 2131165907;
    public static int idL = 2131165908;
    public static int idM = 2131165911;
    public static int idN = 2131165914;
    public static int idO = 2131165985;
    public static int idP = 2131165986;
    public static int idQ = 2131165987;
    public static int idR = 2131165993;
    public static int idS = 2131165996;
    /**
     * From idT through idc0, ten fields carry consecutive values from 2131166001 to 2131166010, so
     * code that walks these values by adding one stays on declared values only inside this run.
     */
    public static int idT = 2131166001;
    public static int idU = 2131166002;
    public static int idV = 2131166003;
    public static int idW = 2131166004;
    public static int idX = 2131166005;
    public static int idY = 2131166006;
    public static int idZ = 2131166007;
    public static int ida0 = 2131166008;
    public static int idb0 = 2131166009;
    public static int idc0 = 2131166010;
    public static int idd0 = 2131166014;
    public static int ide0 = 2131166015;
    /**
     * Another wide gap follows, from 2131166015 on ide0 to 2131166072 here, so the run just above
     * does not continue.
     */
    public static int idf0 = 2131166072;
    public static int idg0 = 2131166073;
    public static int idh0 = 2131166075;
    public static int idi0 = 2131166080;
    public static int idj0 = 2131166081;
    public static int idk0 = 2131166113;
    public static int idl0 = 2131166114;
    public static int idm0 = 2131166116;
    public static int idn0 = 2131166120;
    public static int ido0 = 2131166121;
    public static int idp0 = 2131166122;
    public static int idq0 = 2131166134;
    public static int idr0 = 2131166135;
    public static int ids0 = 2131166136;
    public static int idt0 = 2131166137;
    public static int idu0 = 2131166138;
    public static int idv0 = 2131166160;
    public static int idw0 = 2131166162;
    public static int idx0 = 2131166180;
    public static int idy0 = 2131166191;
    public static int idz0 = 2131166192;
    public static int idA0 = 2131166193;
    public static int idB0 = 2131166204;
    public static int idC0 = 2131166206;
    public static int idD0 = 2131166211;
    public static int idE0 = 2131166216;
    public static int idF0 = 2131166222;
    public static int idG0 = 2131166225;
    public static int idH0 = 2131166227;
    /**
     * idI0 through idM0 hold 2131166231 to 2131166235 without a gap; idN0 then skips 2131166236.
     */
    public static int idI0 = 2131166231;
    public static int idJ0 = 2131166232;
    public static int idK0 = 2131166233;
    public static int idL0 = 2131166234;
    public static int idM0 = 2131166235;
    public static int idN0 = 2131166237;
    public static int idO0 = 2131166243;
    public static int idP0 = 2131166250;
    public static int idQ0 = 2131166251;
    public static int idR0 = 2131166252;
    public static int idS0 = 2131166253;
    /**
     * This is the highest value in the class, 2131166258, and also its last field.
     */
    public static int idT0 = 2131166258;
}
