/*
 * Text view that always renders in the bundled din_alternate_bold font: each constructor chains to
 * the three-argument one, which loads it, and every setText call loads and applies it again, so a
 * typeface set elsewhere is replaced on the next text change.
 */
package com.pelvivo.findu.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.pelvivo.findu.R;

public class DigitalTextView extends AppCompatTextView {
    public DigitalTextView(Context context) {
        this(context, null);
    }

    public DigitalTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public DigitalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont(context);
    }

    private void initFont(Context context) {
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.din_alternate_bold);
        setTypeface(typeface);
    }

    /**
     * True only for non-empty text whose every char passes Character.isDigit, which also accepts
     * non-ASCII digits: "" and "12a" give false, "123" gives true.
     */
    private boolean isDigitsOnly() {
        boolean digitsOnly = false;
        CharSequence str = getText();
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        if (str.length() > 0) {
            digitsOnly = true;
        }
        return digitsOnly;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        if (getContext() != null) {
            initFont(getContext());
        }
    }

}
