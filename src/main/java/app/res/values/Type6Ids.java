/*
 * Holds three static int values, all below 2131099725, the lowest value in Type5Ids.
 */
package app.res.values;

public abstract class Type6Ids {
    public static int ida = 2131099711;
    public static int idb = 2131099716;
    public static int idc = 2131099721;
}
