/*
 * Shows a clear drawable at the field's end only while it holds text, and empties the field when a
 * touch lifts over that drawable's strip. The constructor loads and bounds the drawable before the
 * first showClear, and every later text change calls showClear again so the drawable follows the
 * length.
 */
package com.zensadex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dataoke.shoppingguide.app980060.R;

/** An EditText whose clear control, shown at its end while it holds text, empties it. */
public class CleanableEditText extends AppCompatEditText {

    private final Drawable clear;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getResources().getDrawable(R.drawable.shape_clear);
        // setCompoundDrawables draws only drawables that already have bounds, so the intrinsic
        // size is set once here.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        showClear();
    }

    private void showClear() {
        setCompoundDrawables(null, null, length() > 0 ? clear : null, null);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView's constructor can fire onTextChanged, for example from a text attribute in XML,
        // before clear is assigned, so this check skips that early call.
        if (clear != null) {
            showClear();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit strip is the drawable's width inside the right padding: width 300, padding 10
        // and drawable 24 give x > 266.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() > getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
