/*
 * Holds a single static int, 2131297600, just above the highest value in Type9Ids.
 */
package app.res.misc;

public abstract class MiscIds {
    public static int ida = 2131297600;
}
