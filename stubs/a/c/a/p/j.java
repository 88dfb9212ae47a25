// Adapter onto Glide (served): the retriever that gives a request manager for an Activity.
package a.c.a.p;

import android.app.Activity;

import a.c.a.g_2;

public class j {
    public static final j a_5 = new j();

    public g_2 b(Activity activity) {
        return g_2.f(activity);
    }
}
