// Small stand-in for the MaterialIntroView library (not served): where shown intros are remembered.
package co.mobiwise.materialintro.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Only opens the preferences file; the library's class also offers isDisplayed and setDisplayed to
 * read and write these flags, which this stub lacks and replaces with a public field.
 */
public class PreferencesManager {
    /** usage id -> true once that intro was dismissed. */
    public final SharedPreferences sharedPreferences;

    public PreferencesManager(Context context) {
        sharedPreferences = context.getSharedPreferences("material_intro_preferences", Context.MODE_PRIVATE);
    }
}
