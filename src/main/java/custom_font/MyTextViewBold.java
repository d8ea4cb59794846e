/*
 * An AppCompatTextView made bold once built: each constructor calls the matching superclass
 * constructor, then re-applies the current typeface with the BOLD style.
 */
package custom_font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's bold text view for layouts.
 */
public class MyTextViewBold extends AppCompatTextView {

    public MyTextViewBold(Context context) {
        super(context);
        // Passing getTypeface() keeps any font family set by XML attributes and changes only the
        // style.
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    public MyTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    public MyTextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
