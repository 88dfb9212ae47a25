/*
 * Handles the OK button of the block-user confirmation. It stores the viewed profile's id as
 * blocked through ProfileStore, then shows a notice dialog whose OK button is handled by
 * BlockedRedirectListener.
 */
package com.selvatra.swedendatingapp;

import app.core.data.store.ProfileStore;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class BlockConfirmListener implements DialogInterface.OnClickListener {

    public final MenuItemListener menuListener;

    public BlockConfirmListener(MenuItemListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The block is saved before the notice appears, so closing the notice without pressing OK
        // still leaves the profile blocked.
        ProfileStore.addBlocked(menuListener.moreListener.activity.context,
                menuListener.moreListener.profile.getId());

        AlertDialog.Builder dlg = new AlertDialog.Builder(menuListener.moreListener.activity.context)
                .setMessage(R.string.user_blocked).setPositiveButton("OK", new BlockedRedirectListener(this));
        dlg.create().show();
    }
}
