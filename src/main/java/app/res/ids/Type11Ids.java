/*
 * Groups twenty-nine public static int values under one abstract class with no constructor or
 * methods, so it serves only as a holder read by field name. The fields are not final, so any code
 * can reassign them at runtime, and readers get the current value rather than one fixed when they
 * were compiled.
 */
package app.res.ids;

public abstract class Type11Ids {
    public static int ida = 2131492915;
    public static int idb = 2131492919;
    public static int idc = 2131492920;
    public static int idd = 2131492922;
    public static int ide = 2131492923;
    public static int idf = 2131492924;
    public static int idg = 2131492925;
    public static int idh = 2131492926;
    public static int idi = 2131492927;
    public static int idj = 2131492928;
    public static int idk = 2131492929;
    /**
     * The values jump from 2131492929 to 2131493000 here, so the fields do not form one continuous
     * run and no value can be worked out from its neighbour.
     */
    public static int idl = 2131493000;
    public static int idm = 2131493001;
    public static int idn = 2131493002;
    public static int ido = 2131493004;
    public static int idp = 2131493005;
    public static int idq = 2131493006;
    public static int idr = 2131493025;
    public static int ids = 2131493026;
    public static int idt = 2131493027;
    public static int idu = 2131493029;
    public static int idv = 2131493031;
    public static int idw = 2131493034;
    public static int idx = 2131493035;
    public static int idy = 2131493038;
    public static int idz = 2131493040;
    public static int idA = 2131493041;
    public static int idB = 2131493049;
    public static int idC = 2131493050;
}
