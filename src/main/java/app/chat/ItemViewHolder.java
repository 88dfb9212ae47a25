/*
 * Holds a MainActivity.MenuHandler and two views in final fields set once in the constructor; it
 * declares no methods of its own.
 */
package app.chat;

import android.view.View;

import com.selvatra.swedendatingapp.MainActivity;

public class ItemViewHolder implements a.g.a.l.a_2 {
    public final MainActivity.MenuHandler owner;
    public final View firstView;
    public final View secondView;
    public ItemViewHolder(MainActivity.MenuHandler owner, View firstView, View secondView) {
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
