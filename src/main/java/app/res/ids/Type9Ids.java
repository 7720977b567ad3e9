/*
 * Holds sixty-eight public static int values as mutable fields of an abstract class with no
 * methods. The values rise with field order from 2131296448 to 2131297589, with long unbroken runs
 * separated by gaps of different sizes. Any code can reassign a field, and the change is seen
 * everywhere, since each field exists once for the whole process.
 */
package app.res.ids;

public abstract class Type9Ids {
    public static int ida = 2131296448;
    public static int idb = 2131296466;
    public static int idc = 2131296469;
    public static int idd = 2131296481;
    public static int ide = 2131296529;
    public static int idf = 2131296530;
    /**
     * idg (2131296676) and idh (2131296806) each stand alone, about 130 values apart, between two
     * denser groups.
     */
    public static int idg = 2131296676;
    public static int idh = 2131296806;
    public static int idi = 2131296931;
    public static int idj = 2131296932;
    public static int idk = 2131296933;
    public static int idl = 2131296936;
    public static int idm = 2131296938;
    public static int idn = 2131296939;
    public static int ido = 2131296941;
    public static int idp = 2131296948;
    public static int idq = 2131296968;
    public static int idr = 2131296970;
    public static int ids = 2131296971;
    public static int idt = 2131296972;
    public static int idu = 2131296973;
    public static int idv = 2131296976;
    public static int idw = 2131296977;
    public static int idx = 2131296978;
    public static int idy = 2131296979;
    public static int idz = 2131296980;
    public static int idA = 2131296981;
    public static int idB = 2131296984;
    public static int idC = 2131296985;
    public static int idD = 2131296986;
    public static int idE = 2131296987;
    public static int idF = 2131296991;
    public static int idG = 2131296993;
    public static int idH = 2131296997;
    public static int idI = 2131297012;
    public static int idJ = 2131297013;
    public static int idK = 2131297014;
    public static int idL = 2131297015;
    public static int idM = 2131297016;
    public static int idN = 2131297017;
    /**
     * From idO through idb0, fourteen fields hold consecutive values, 2131297081 to 2131297094,
     * the longest unbroken run in this class.
     */
    public static int idO = 2131297081;
    public static int idP = 2131297082;
    public static int idQ = 2131297083;
    public static int idR = 2131297084;
    public static int idS = 2131297085;
    public static int idT = 2131297086;
    public static int idU = 2131297087;
    public static int idV = 2131297088;
    public static int idW = 2131297089;
    public static int idX = 2131297090;
    public static int idY = 2131297091;
    public static int idZ = 2131297092;
    public static int ida0 = 2131297093;
    public static int idb0 = 2131297094;
    public static int idc0 = 2131297224;
    public static int idd0 = 2131297302;
    public static int ide0 = 2131297326;
    public static int idf0 = 2131297327;
    public static int idg0 = 2131297418;
    public static int idh0 = 2131297419;
    /**
     * idi0 through idn0 hold the six consecutive values 2131297474 to 2131297479.
     */
    public static int idi0 = 2131297474;
    public static int idj0 = 2131297475;
    public static int idk0 = 2131297476;
    public static int idl0 = 2131297477;
    public static int idm0 = 2131297478;
    public static int idn0 = 2131297479;
    public static int ido0 = 2131297525;
    /**
     * This last field holds the highest value here, 2131297589, which is below the single value in
     * MiscIds.
     */
    public static int idp0 = 2131297589;
}
