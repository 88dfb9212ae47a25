/*
 * Handles the Done button of the report-confirmation dialog. Like the block flow, it returns to
 * MainActivity with the reported profile's id, because a report also blocks the profile.
 */
package com.selvatra.swedendatingapp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class ReportDoneListener implements DialogInterface.OnClickListener {

    public final ReportOptionListener reportListener;

    public ReportDoneListener(ReportOptionListener reportListener) {
        this.reportListener = reportListener;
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
        Intent intent = new Intent(reportListener.menuListener.moreListener.activity.context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing MainActivity and
        // delivers this intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The reported profile is passed under "blockedId", the same key the block flow uses.
        intent.putExtra("blockedId", reportListener.menuListener.moreListener.profile.getId());
        safedkStartActivity(reportListener.menuListener.moreListener.activity, intent);
    }
}
