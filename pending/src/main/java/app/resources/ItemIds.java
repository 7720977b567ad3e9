package app.resources;

public abstract class ItemIds {
    /**
     * It is not final, so reassigning it here changes what every reader sees.
     */
    public static int id1 = 2131034115;
}
