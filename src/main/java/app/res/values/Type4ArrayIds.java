/*
 * Holds two three-element int arrays and the ints 0 and 1; used as indices into either array, both
 * stay in range.
 */
package app.res.values;

public abstract class Type4ArrayIds {
    /**
     * The arrays are shared and mutable, so changing an element changes it for every reader; none
     * of their values repeats a literal in Type4Ids.
     */
    public static int[] ida = {2130968791, 2130969168, 2130969169};
    public static int[] idb = {2130968730, 2130968866, 2130969618};
    public static int idc = 0;
    public static int idd = 1;
}
