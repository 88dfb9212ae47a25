// Small stand-in for the MaterialIntroView library (not served): the intro overlay. It dims the
// screen with the mask colour except a circle around the target, shows a heading and subheading,
// and is dismissed by back or touch; a dismissed usage id is stored in preferencesManager.
package co.mobiwise.materialintro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.prefs.PreferencesManager;
import co.mobiwise.materialintro.shape.Circle;
import co.mobiwise.materialintro.target.ViewTarget;

/**
 * The setters only store values, and show() does nothing until setReady(true) has been called and
 * the view has a parent. show() places the texts on the half of the screen away from the circle.
 * dispatchDraw clears the circle out of the mask in a separate layer, so views underneath show
 * through that circle. onTouchEvent consumes every touch. A release inside the circle, or anywhere
 * when dismissOnTouch is set, dismisses the overlay, and performClick then clicks the target.
 */
public class MaterialIntroView extends FrameLayout {
    /** Target the circle surrounds. */
    public ViewTarget targetView;
    /** Padding of the circle around the target, px. */
    public int padding;
    /** Dismiss on back press. */
    public boolean dismissOnBackPress;
    public PreferencesManager preferencesManager;
    /** Usage id under which a dismissal is stored. */
    public String usageId;
    public Handler handler = new Handler(Looper.getMainLooper());

    public int maskColor = 0x70000000;
    public int lineAndArcColor = Color.WHITE;
    public long introAnimationDuration;
    public long fadingTextDuration;
    public long lineAnimationDuration;
    public boolean revealAnimationEnabled;
    public boolean performClick;
    public boolean dismissOnTouch;
    public boolean ready;
    public Circle circle;
    public final TextView heading;
    public final TextView subHeading;
    public final LinearLayout texts;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialIntroView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        padding = (int) (10 * density);
        preferencesManager = new PreferencesManager(context);
        setWillNotDraw(false);
        setVisibility(INVISIBLE);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);

        int pad = (int) (24 * density);
        texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, pad, pad, pad);
        heading = new TextView(context);
        subHeading = new TextView(context);
        texts.addView(heading);
        texts.addView(subHeading);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** Sets the mask colour of the overlay. */
    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setIntroAnimationDuration(long duration) {
        introAnimationDuration = duration;
    }

    public void setRevealAnimationEnabled(boolean enabled) {
        revealAnimationEnabled = enabled;
    }

    public void setPerformClick(boolean performClick) {
        this.performClick = performClick;
    }

    public void setFadingTextDuration(long duration) {
        fadingTextDuration = duration;
    }

    /** Kept for the caller; the ring is drawn at once. */
    public void setLineAnimationDuration(long duration) {
        lineAnimationDuration = duration;
    }

    public void setHeadingTvColor(int color) {
        heading.setTextColor(color);
    }

    public void setHeadingTvSize(int sizeSp) {
        heading.setTextSize(sizeSp);
    }

    public void setHeadingTvText(CharSequence text) {
        heading.setText(text);
    }

    public void setSubHeadingTvColor(int color) {
        subHeading.setTextColor(color);
    }

    public void setSubHeadingTvSize(int sizeSp) {
        subHeading.setTextSize(sizeSp);
    }

    public void setSubHeadingTvText(CharSequence text) {
        subHeading.setText(text);
    }

    public void setTargetView(ViewTarget target) {
        targetView = target;
    }

    public void setLineAndArcColor(int color) {
        lineAndArcColor = color;
    }

    public void setDismissOnTouch(boolean dismiss) {
        dismissOnTouch = dismiss;
    }

    public void setDismissOnBackPress(boolean dismiss) {
        dismissOnBackPress = dismiss;
    }

    public void setUsageId(String usageId) {
        this.usageId = usageId;
    }

    public void setCircleShape(Circle shape) {
        circle = shape;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /** Places the texts above or below the circle and fades the overlay in. */
    void show() {
        if (!ready || getParent() == null) {
            return;
        }
        if (circle != null) {
            Point c = centerHere();
            int radius = circle.radius();
            boolean targetLow = c.y > getHeight() / 2;
            texts.setY(targetLow ? c.y - radius - texts.getHeight() : c.y + radius);
        }
        setAlpha(revealAnimationEnabled ? 0f : 1f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(introAnimationDuration);
        texts.setAlpha(0f);
        texts.animate().alpha(1f).setDuration(fadingTextDuration);
        if (dismissOnBackPress) {
            requestFocus();
        }
    }

    /** Removes the overlay and remembers its usage id. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (usageId != null) {
            preferencesManager.sharedPreferences.edit().putBoolean(usageId, true).apply();
        }
    }

    /** Centre of the circle in this view's coordinates. */
    private Point centerHere() {
        Point c = circle.center();
        int[] loc = new int[2];
        getLocationInWindow(loc);
        return new Point(c.x - loc[0], c.y - loc[1]);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int layer = canvas.saveLayer(null, null);
        canvas.drawColor(maskColor);
        if (circle != null) {
            Point c = centerHere();
            int radius = circle.radius();
            canvas.drawCircle(c.x, c.y, radius, clearPaint);
            ringPaint.setColor(lineAndArcColor);
            canvas.drawCircle(c.x, c.y, radius, ringPaint);
        }
        canvas.restoreToCount(layer);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int[] loc = new int[2];
            getLocationInWindow(loc);
            boolean onTarget = circle != null
                    && circle.contains(event.getX() + loc[0], event.getY() + loc[1]);
            if (onTarget || dismissOnTouch) {
                dismiss();
                if (onTarget && performClick) {
                    targetView.view.performClick();
                }
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (dismissOnBackPress && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
