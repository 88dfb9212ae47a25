/*
 * Runnable posted with a delay to close a progress dialog kept in a one-element array shared with
 * the code that posted it.
 */
package com.selvatra.swedendatingapp;

import android.app.ProgressDialog;

public class DismissProgressTask implements Runnable {

    public final ProgressDialog[] dialogHolder;

    public DismissProgressTask(ReportOptionListener reportListener, ProgressDialog[] dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void run() {
        if (dialogHolder[0] != null) {
            dialogHolder[0].dismiss();
            // Clearing the slot makes a later run do nothing and drops the reference to the
            // dialog.
            dialogHolder[0] = null;
        }
    }
}
