package app.resources;

import com.qualedex.aquila.R;

public abstract class ItemIds {
    /**
     * It is not final, so reassigning it here changes what every reader sees.
     */
    public static int id1 = 2131034115;

    // Fields the code reads, set from R.
    public static int booleanFlag = R.bool.booleanFlag;
}
