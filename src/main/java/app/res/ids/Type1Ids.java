/*
 * Holds four consecutive int values, 2130772001 through 2130772004, as static fields.
 */
package app.res.ids;

public abstract class Type1Ids {
    public static int ida = 2130772001;
    public static int idb = 2130772002;
    public static int idc = 2130772003;
    public static int idd = 2130772004;
}
