// Adapter onto glide-transformations (served): its rounded-corners transformation.
package e.a.a.a;

import android.content.Context;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class a_2 extends RoundedCornersTransformation {
    /** cornerType is the ordinal of RoundedCornersTransformation.CornerType. */
    public a_2(Context context, int radius, int margin, int cornerType) {
        super(radius, margin, CornerType.values()[cornerType]);
    }
}
