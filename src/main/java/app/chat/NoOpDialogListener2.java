/*
 * Dialog button listener that ignores its ItemViewHolder argument and does nothing when clicked.
 */
package app.chat;

import android.content.DialogInterface;

public class NoOpDialogListener2 implements DialogInterface.OnClickListener {

    public NoOpDialogListener2(ItemViewHolder itemViewHolder) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
