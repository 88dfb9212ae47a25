// Small stand-in for the MaterialIntroView library (not served): where shown intros are remembered.
package a.h.a.i;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {
    /** usage id -> true once that intro was dismissed. */
    public final SharedPreferences a;

    public a_2(Context context) {
        a = context.getSharedPreferences("material_intro_preferences", Context.MODE_PRIVATE);
    }
}
