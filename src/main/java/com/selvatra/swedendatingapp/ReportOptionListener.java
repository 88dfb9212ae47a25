/*
 * Handles the choice of a report reason. For either listed reason, it shows a one-second progress
 * dialog, stores the profile as blocked, and shows a thanks dialog whose Done button
 * ReportDoneListener handles.
 */
package com.selvatra.swedendatingapp;

import app.core.data.store.ProfileStore;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

public class ReportOptionListener implements DialogInterface.OnClickListener {

    public final MenuItemListener menuListener;

    public ReportOptionListener(MenuItemListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both report reasons follow the same path. Any other index returns without blocking or
        // showing the thanks dialog.
        switch (which) {
            case 0:
            case 1:
                // The dialog is held in a one-element array so DismissProgressTask can dismiss it
                // and clear the slot. The final true makes the progress indeterminate.
                final ProgressDialog[] dialogHolder = new ProgressDialog[] {ProgressDialog.show(menuListener.moreListener.activity.context, "", menuListener.moreListener.activity.getString(R.string.please_wait), true)};
                // The Handler binds to the current thread's looper, which is the UI thread for a
                // dialog click, so the dismissal runs there about 1000 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new DismissProgressTask(this, dialogHolder), 1000L);
                // Reporting blocks the profile through the same ProfileStore call as the block
                // menu item.
                ProfileStore.addBlocked(menuListener.moreListener.activity.context,
                        menuListener.moreListener.profile.getId());
                break;
            default:
                return;
        }
        // The thanks dialog appears at once, while the progress dialog may still be showing for up
        // to a second.
        AlertDialog.Builder dlg = new AlertDialog.Builder(menuListener.moreListener.activity.context)
                .setTitle(R.string.reported_sucess).setMessage(R.string.reported_thanks)
                .setPositiveButton("Done", new ReportDoneListener(this));
        dlg.create().show();
    }
}
