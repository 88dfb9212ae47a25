/*
 * Handles OK on the "user blocked" notice. It sends the user back to MainActivity, passing the
 * blocked profile's id, which it reaches through the listener chain back to the profile screen.
 */
package com.selvatra.swedendatingapp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class BlockedRedirectListener implements DialogInterface.OnClickListener {

    public final BlockConfirmListener confirmListener;

    public BlockedRedirectListener(BlockConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    // Starts the activity through SafeDK's logging wrapper
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is logged but never started.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(confirmListener.menuListener.moreListener.activity.context, MainActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it finished, including this profile screen, and receives the intent itself instead
        // of a new instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The id goes under the key "blockedId", the same key ReportDoneListener uses after a
        // report.
        intent.putExtra("blockedId", confirmListener.menuListener.moreListener.profile.getId());
        safedkStartActivity(confirmListener.menuListener.moreListener.activity, intent);
    }
}
