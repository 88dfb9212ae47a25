/*
 * Reacts to a choice in the profile screen's overflow popup. The block item opens a yes/no
 * confirmation handled by BlockConfirmListener, and the report item opens a list of reasons
 * handled by ReportOptionListener. Each follow-up listener keeps this object so it can reach the
 * activity and profile through moreListener.
 */
package com.selvatra.swedendatingapp;

import android.content.DialogInterface;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

public class MenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final MoreButtonListener moreListener;

    public MenuItemListener(MoreButtonListener moreListener) {
        this.moreListener = moreListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        AlertDialog.Builder dlg;
        // Only the block and report items build a dialog. Any other id returns true without
        // showing anything, so the click still counts as handled.
        switch (menuItem.getItemId()) {
            case R.id.block_user:
                dlg = new AlertDialog.Builder(moreListener.activity.context);
                // The No button's listener is empty, so pressing it only closes the dialog.
                dlg.setMessage(R.string.block_prompt).setCancelable(true)
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton("OK", new BlockConfirmListener(this));
                break;
            case R.id.report_user:
                dlg = new AlertDialog.Builder(moreListener.activity.context);
                dlg.setTitle(R.string.report_user);
                // The order of the entries fixes the index ReportOptionListener receives: 0 for
                // report_ina_profile and 1 for report_ina_msg.
                dlg.setItems(new String[]{
                        moreListener.activity.getString(R.string.report_ina_profile),
                        moreListener.activity.getString(R.string.report_ina_msg)},
                        new ReportOptionListener(this));
                break;
            default:
                return true;
        }
        dlg.create().show();
        return true;

    }
}
