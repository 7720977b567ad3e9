/*
 * Holds thirteen public static int values in ascending order, from 2131230906 to 2131231115, all
 * reachable through the class name.
 */
package app.res.ids;

public abstract class Type7Ids {
    public static int ida = 2131230906;
    public static int idb = 2131230939;
    public static int idc = 2131231020;
    public static int idd = 2131231063;
    public static int ide = 2131231065;
    /**
     * idf, idg and idh run 2131231078, 2131231079, 2131231080, the only place in this class where
     * three fields follow one another without a gap.
     */
    public static int idf = 2131231078;
    public static int idg = 2131231079;
    public static int idh = 2131231080;
    public static int idi = 2131231089;
    public static int idj = 2131231090;
    public static int idk = 2131231092;
    public static int idl = 2131231098;
    public static int idm = 2131231115;
}
