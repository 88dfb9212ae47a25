// Interface of an outside library, implemented by app.chat.data.entity.IconItem.
package a.a.a.a.d;

import android.graphics.Bitmap;

public interface a_2 {
    Bitmap getIcon();

    String getId();

    String getName();
}
