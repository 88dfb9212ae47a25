/*
 * Opens the overflow popup for the more button on a profile screen. It holds the activity, the
 * anchor view and the profile that the menu, block and report listeners later reach through it.
 */
package com.selvatra.swedendatingapp;

import app.chat.data.entity.UserProfile;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

public class MoreButtonListener implements View.OnClickListener {

    public final ViewProfileActivity activity;
    public final ImageView btnMore;
    public final UserProfile profile;

    public MoreButtonListener(ViewProfileActivity activity, ImageView btnMore, UserProfile profile) {
        this.activity = activity;
        this.btnMore = btnMore;
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        // A new popup and a new MenuItemListener are built on each click, anchored to btnMore and
        // filled from R.menu.menu.
        PopupMenu popup = new PopupMenu(activity.context, btnMore);
        popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new MenuItemListener(this));
        popup.show();
    }
}
