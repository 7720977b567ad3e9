/*
 * Holds eight static int values from 2130837529 to 2130837537; 2130837533, which would fall
 * between idd and ide, has no field.
 */
package app.res.ids;

public abstract class Type2Ids {
    public static int ida = 2130837529;
    public static int idb = 2130837530;
    public static int idc = 2130837531;
    public static int idd = 2130837532;
    public static int ide = 2130837534;
    public static int idf = 2130837535;
    public static int idg = 2130837536;
    public static int idh = 2130837537;
}
