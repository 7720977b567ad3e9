/*
 * Holds seventeen public static int values from 2131886211 to 2131886228, all falling inside one
 * gap between values in Type12Ids, so none of them repeats a value there.
 */
package app.res.values;

public abstract class Type18Ids {
    public static int ida = 2131886211;
    public static int idb = 2131886212;
    public static int idc = 2131886213;
    public static int idd = 2131886214;
    public static int ide = 2131886215;
    public static int idf = 2131886216;
    public static int idg = 2131886217;
    public static int idh = 2131886218;
    /**
     * The run skips 2131886219 between idh and idi; every other value from the first to the last
     * field has its own field.
     */
    public static int idi = 2131886220;
    public static int idj = 2131886221;
    public static int idk = 2131886222;
    public static int idl = 2131886223;
    public static int idm = 2131886224;
    public static int idn = 2131886225;
    public static int ido = 2131886226;
    public static int idp = 2131886227;
    public static int idq = 2131886228;
}
