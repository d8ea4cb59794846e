/*
 * Adds nothing to AppCompatEditText: each of its three constructors passes its arguments straight
 * to the superclass, so it behaves as a plain AppCompat text field.
 */
package custom_font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field for layouts.
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
