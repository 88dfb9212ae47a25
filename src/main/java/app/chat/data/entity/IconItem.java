/*
 * A list item holding an id, a name and an optional bitmap, exposed through getters.
 */
package app.chat.data.entity;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public class IconItem implements a.a.a.a.d.a_2 {

    public Bitmap itemIcon;
    public String itemName;
    public Integer itemId;

    public IconItem(int id, String name, Bitmap icon){
        this.itemId = id;
        this.itemName = name;
        this.itemIcon = icon;
    }

    @Nullable
    @Override
    public Bitmap getIcon() {
        return itemIcon;
    }

    @Override
    public String getId() {
        // The id is given out as a string. This throws if the public itemId field has been set to
        // null.
        return itemId.toString();
    }

    @Nullable
    @Override
    public String getName() {
        return itemName;
    }
}
