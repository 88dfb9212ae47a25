// Adapter onto Glide (served): the request manager the app's image loads start from.
package a.c.a;

import android.content.Context;

/** Request manager: {@code f(context).a(url)} starts an image request for that url. */
public class g_2 {
    public final Context context;

    public g_2(Context context) {
        this.context = context;
    }

    public static g_2 f(Context context) {
        return new g_2(context);
    }

    public d_2 a(String url) {
        return new d_2(context, url);
    }
}
