/*
 * Adds a show/hide toggle to EditTextByBytes. Each constructor calls initToggle after the
 * superclass setup; it sizes the system eye icon and applies the hidden state. A touch released
 * over the icon flips mPasswordVisible, and applyVisibility then swaps the input type, dims or
 * brightens the icon and puts the cursor back where it was.
 */
package com.welbelia.fun.merchant.merchantregistration.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.welbelia.utils.view.EditTextByBytes;

/**
 * Password field (length-limited like EditTextByBytes) with an eye icon at its end: touching the
 * icon shows or hides the password. It starts hidden.
 */
public class PasswordToggleEditText extends EditTextByBytes {

    private Drawable mToggleDrawable;
    private boolean mPasswordVisible;

    public PasswordToggleEditText(Context context) {
        super(context);
        initToggle();
    }

    public PasswordToggleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initToggle();
    }

    public PasswordToggleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initToggle();
    }

    private void initToggle() {
        mToggleDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_view);
        if (mToggleDrawable != null) {
            // The icon is 1.5 times the text size in pixels, for example 32 px text gives a 48 by
            // 48 icon. onTouchEvent uses this width to find the hit area.
            int size = (int) (getTextSize() * 1.5f);
            mToggleDrawable.setBounds(0, 0, size, size);
        }
        applyVisibility();
    }

    private void setPasswordVisible(boolean visible) {
        mPasswordVisible = visible;
        applyVisibility();
    }

    private void applyVisibility() {
        // Saved first because changing the input type can move the cursor. A value of -1 (no
        // selection), or a position past the current text, is not restored.
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (mPasswordVisible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        if (mToggleDrawable != null) {
            mToggleDrawable.setAlpha(mPasswordVisible ? 255 : 120);
            Drawable[] drawables = getCompoundDrawables();
            // Only the end slot is replaced, so start, top and bottom drawables set elsewhere are
            // kept.
            setCompoundDrawables(drawables[0], drawables[1], mToggleDrawable, drawables[3]);
        }
        if (selection >= 0 && selection <= length()) {
            setSelection(selection);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mToggleDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area runs from the icon's left edge to the right edge of the view. For
            // example, width 600, right padding 20 and icon 48 gives x of 532 or more. Only
            // ACTION_UP is checked, so the down event still goes to the superclass.
            int iconStart = getWidth() - getPaddingRight() - mToggleDrawable.getBounds().width();
            if (event.getX() >= iconStart) {
                setPasswordVisible(!mPasswordVisible);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
