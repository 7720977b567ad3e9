/*
 * Holds the resource id of the fragment container view.
 */
package core;

import com.qualedex.aquila.R;

/**
 * View ids of the form screen.
 */
public final class Ids {
    public static int fragmentContainer = R.id.fragment_container;
}
