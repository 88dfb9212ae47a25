// Small stand-in for the MaterialIntroView library (not served): posted to show the intro overlay.
package co.mobiwise.materialintro.view;

import android.app.Activity;

public class ShowIntroTask implements Runnable {
    public final MaterialIntroView intro;
    public final Activity activity;

    public ShowIntroTask(MaterialIntroView intro, Activity activity) {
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
