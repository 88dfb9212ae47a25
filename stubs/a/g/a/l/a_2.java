// Interface of an outside library, implemented by app.chat.ItemViewHolder; it declares nothing.
package a.g.a.l;

public interface a_2 {
}
