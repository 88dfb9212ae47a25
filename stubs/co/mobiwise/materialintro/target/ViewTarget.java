// Small stand-in for the MaterialIntroView library (not served): the target the intro points at.
package co.mobiwise.materialintro.target;

import android.graphics.Point;
import android.view.View;

public class ViewTarget {
    public final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    /** Centre of the view in window coordinates. */
    public Point center() {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        return new Point(loc[0] + view.getWidth() / 2, loc[1] + view.getHeight() / 2);
    }
}
