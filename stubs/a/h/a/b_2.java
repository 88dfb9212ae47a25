// Small stand-in for the MaterialIntroView library (not served): posted to show the intro overlay.
package a.h.a;

import android.app.Activity;

public class b_2 implements Runnable {
    public final f_2 intro;
    public final Activity activity;

    public b_2(f_2 intro, Activity activity) {
        this.intro = intro;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            intro.show();
        }
    }
}
