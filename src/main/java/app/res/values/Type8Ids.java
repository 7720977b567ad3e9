/*
 * Holds five static int values, all below 2131230906, the lowest value in Type7Ids.
 */
package app.res.values;

public abstract class Type8Ids {
    public static int ida = 2131230884;
    public static int idb = 2131230885;
    public static int idc = 2131230890;
    public static int idd = 2131230894;
    public static int ide = 2131230899;
}
