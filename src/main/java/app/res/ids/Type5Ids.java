/*
 * Holds sixteen public static int values, mutable and reached through the class name. They fall
 * into a low group ending at 2131099760 and a high group from 2131100347, with no field in
 * between.
 */
package app.res.ids;

public abstract class Type5Ids {
    public static int ida = 2131099725;
    public static int idb = 2131099753;
    public static int idc = 2131099757;
    public static int idd = 2131099758;
    public static int ide = 2131099759;
    public static int idf = 2131099760;
    /**
     * Between 2131099760 on idf and 2131100347 here lie 586 values that no field holds.
     */
    public static int idg = 2131100347;
    public static int idh = 2131100348;
    public static int idi = 2131100349;
    public static int idj = 2131100350;
    public static int idk = 2131100351;
    public static int idl = 2131100356;
    public static int idm = 2131100384;
    public static int idn = 2131100411;
    public static int ido = 2131100412;
    public static int idp = 2131100415;
}
