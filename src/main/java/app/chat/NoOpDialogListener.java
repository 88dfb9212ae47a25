/*
 * Dialog button handler that does nothing; the constructor ignores its host.
 */
package app.chat;

import android.content.DialogInterface;

import com.selvatra.swedendatingapp.MainActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
  public NoOpDialogListener(MainActivity.MenuHandler host) {
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
  }
}
