/*
 * Holds forty-four public static int values as mutable fields of an abstract class that cannot be
 * instantiated. Most values rise with field order, but not all of them do, so code working with
 * these fields should look them up by name and not assume they are sorted. All values are positive
 * and below Integer.MAX_VALUE, so they fit an int without wrapping.
 */
package app.res.ids;

public abstract class Type13Ids {
    public static int ida = 2131951913;
    public static int idb = 2131952081;
    public static int idc = 2131952139;
    public static int idd = 2131952188;
    public static int ide = 2131952198;
    public static int idf = 2131952235;
    public static int idg = 2131952494;
    /**
     * From idh through idn the values run 2131952559 to 2131952565 without a gap; ido then skips
     * 2131952566.
     */
    public static int idh = 2131952559;
    public static int idi = 2131952560;
    public static int idj = 2131952561;
    public static int idk = 2131952562;
    public static int idl = 2131952563;
    public static int idm = 2131952564;
    public static int idn = 2131952565;
    public static int ido = 2131952567;
    public static int idp = 2131952568;
    public static int idq = 2131952569;
    public static int idr = 2131952585;
    public static int ids = 2131952629;
    public static int idt = 2131952700;
    public static int idu = 2131952702;
    public static int idv = 2131952705;
    public static int idw = 2131952745;
    public static int idx = 2131952746;
    public static int idy = 2131952754;
    public static int idz = 2131952766;
    public static int idA = 2131952772;
    /**
     * idB (2131952768) is lower than idA (2131952772), which is where the values stop ascending in
     * field order.
     */
    public static int idB = 2131952768;
    public static int idC = 2131952773;
    public static int idD = 2131952778;
    public static int idE = 2131952779;
    public static int idF = 2131952780;
    public static int idG = 2131952782;
    public static int idH = 2131952785;
    public static int idI = 2131952786;
    public static int idJ = 2131952787;
    public static int idK = 2131952811;
    public static int idL = 2131952812;
    public static int idM = 2131952822;
    public static int idN = 2131952823;
    public static int idO = 2131952824;
    public static int idP = 2131952846;
    public static int idQ = 2131952854;
    public static int idR = 2131952858;
}
