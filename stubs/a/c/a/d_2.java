// Adapter onto Glide (served): one image request, handed on to Glide in k(ImageView).
package a.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;

public class d_2 {
    public final Context context;
    public final String url;
    /** Set by every caller; kept as given. */
    public int s;
    /** Placeholder drawable resource id. */
    public int l;
    public Transformation<Bitmap> transformation;

    public d_2(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** Applies this bitmap transformation to the loaded image. */
    public d_2 j(Transformation<Bitmap> transformation) {
        this.transformation = transformation;
        return this;
    }

    /** Loads the url into the view, showing the placeholder meanwhile. */
    public void k(ImageView view) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url).placeholder(l);
        if (transformation != null) {
            request = request.transform(transformation);
        }
        request.into(view);
    }
}
