/*
 * Holds thirty-four public static int values in one abstract, member-free class. Each field is
 * mutable and shared process-wide, so a reassignment anywhere is seen by every later reader.
 */
package app.res.ids;

public abstract class Type12Ids {
    public static int ida = 2131886172;
    public static int idb = 2131886173;
    public static int idc = 2131886174;
    public static int idd = 2131886175;
    /**
     * The values skip from 2131886175 to 2131886203 here, so fields next to each other need not
     * differ by one.
     */
    public static int ide = 2131886203;
    public static int idf = 2131886204;
    public static int idg = 2131886205;
    public static int idh = 2131886207;
    /**
     * The gap before this value, from 2131886207 up to 2131886285, holds the run 2131886211 to
     * 2131886228 declared in Type18Ids, so no value here repeats one there.
     */
    public static int idi = 2131886285;
    public static int idj = 2131886287;
    public static int idk = 2131886347;
    public static int idl = 2131886359;
    public static int idm = 2131886391;
    public static int idn = 2131886392;
    public static int ido = 2131886393;
    public static int idp = 2131886413;
    public static int idq = 2131886422;
    public static int idr = 2131886423;
    public static int ids = 2131886424;
    public static int idt = 2131886425;
    public static int idu = 2131886426;
    public static int idv = 2131886427;
    public static int idw = 2131886438;
    public static int idx = 2131886439;
    public static int idy = 2131886444;
    public static int idz = 2131886445;
    public static int idA = 2131886453;
    public static int idB = 2131886460;
    public static int idC = 2131886461;
    public static int idD = 2131886462;
    public static int idE = 2131886463;
    public static int idF = 2131886464;
    public static int idG = 2131886509;
    public static int idH = 2131886651;
}
