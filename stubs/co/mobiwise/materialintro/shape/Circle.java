// Small stand-in for the MaterialIntroView library (not served): the circle around the target.
package co.mobiwise.materialintro.shape;

import android.graphics.Point;

import co.mobiwise.materialintro.target.ViewTarget;

public class Circle {
    public final ViewTarget target;
    public final int padding;

    public Circle(ViewTarget target, int padding) {
        this.target = target;
        this.padding = padding;
    }

    public Point center() {
        return target.center();
    }

    /**
     * Unlike the library's Circle, which also takes focus and gravity settings, this one always
     * uses half the target view's larger side plus padding, so a 100 by 60 view with padding 10
     * gives 60.
     */
    public int radius() {
        return Math.max(target.view.getWidth(), target.view.getHeight()) / 2 + padding;
    }

    /** Whether the window point (x, y) lies inside the circle. */
    public boolean contains(float x, float y) {
        Point c = center();
        float dx = x - c.x;
        float dy = y - c.y;
        int r = radius();
        return dx * dx + dy * dy <= (float) r * r;
    }
}
