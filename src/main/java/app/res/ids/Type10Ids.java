/*
 * Holds three public static int values that are reachable without an instance, since the class is
 * abstract and has no other members.
 */
package app.res.ids;

public abstract class Type10Ids {
    public static int ida = 2131361794;
    public static int idb = 2131361832;
    public static int idc = 2131361844;
}
