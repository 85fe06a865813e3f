// Stand-in for the FancyButtons library's FancyButton: a button showing a centred text on a
// rounded background whose colour, border colour and corner radii the app sets, with its own
// colours while disabled.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {
    private final TextView textView;
    private int backgroundColor = Color.TRANSPARENT;
    private int borderColor = Color.TRANSPARENT;
    private int disableBackgroundColor = Color.LTGRAY;
    private int disableBorderColor = Color.LTGRAY;
    private float[] radii = new float[8];

    /**
     * The XML attributes go only to LinearLayout; the library's FancyButton reads its fb_
     * attributes (text, colours, radius, border, icon) from them, which this stub ignores.
     */
    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
        updateBackground();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        updateBackground();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        updateBackground();
    }

    public void setDisableBackgroundColor(int color) {
        disableBackgroundColor = color;
        updateBackground();
    }

    public void setDisableBorderColor(int color) {
        disableBorderColor = color;
        updateBackground();
    }

    /** Corner radii in pixels: top left, top right, bottom left, bottom right. */
    public void setRadius(int[] radius) {
        radii = new float[]{radius[0], radius[0], radius[1], radius[1], radius[3], radius[3], radius[2], radius[2]};
        updateBackground();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateBackground();
    }

    private void updateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(isEnabled() ? backgroundColor : disableBackgroundColor);
        drawable.setStroke((int) getResources().getDisplayMetrics().density, isEnabled() ? borderColor : disableBorderColor);
        setBackground(drawable);
    }
}
