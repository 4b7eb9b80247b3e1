/*
 * A TextWatcher checks every edit after it is applied. When the count is over the limit, it trims
 * characters from the end until the text fits, then tells the listener the new count. The deletion
 * fires the watcher again, and mIsCutting makes that nested call return early, so the listener
 * hears each edit once.
 */
package com.welbelia.utils.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Edit text with a length limit counted in bytes (a non-ASCII character counts 2) or, after
 * setMode2CalculateStringLength, in characters. Input past the limit is cut off; the listener
 * hears the count after each change.
 */
public class EditTextByBytes extends AppCompatEditText {

    public interface Listener {
        void onTextChange(int currentBytes);
    }

    private static final int MODE_BYTES = 1;

    private static final int MODE_STRING_LENGTH = 2;

    private int mMode = MODE_BYTES;

    /**
     * Integer.MAX_VALUE means there is no limit until setBytesLimit is called.
     */
    private int mBytesLimit = Integer.MAX_VALUE;

    private Listener mListener;

    private boolean mIsCutting;

    public EditTextByBytes(Context context) {
        super(context);
        init();
    }

    public EditTextByBytes(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextByBytes(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mIsCutting) {
                    return;
                }
                if (count(s) > mBytesLimit) {
                    mIsCutting = true;
                    int lEnd = s.length();
                    // This removes one char at a time from the end. With a limit of 5 bytes,
                    // "ab中文" counts 1+1+2+2 = 6, so lEnd goes from 4 to 3, leaving "ab中" at 4
                    // bytes.
                    while (lEnd > 0 && count(s.subSequence(0, lEnd)) > mBytesLimit) {
                        lEnd--;
                    }
                    // This drops a leftover high surrogate so the cut never splits a character
                    // that is stored as a pair.
                    if (lEnd > 0 && Character.isHighSurrogate(s.charAt(lEnd - 1))) lEnd--;
                    s.delete(lEnd, s.length());
                    mIsCutting = false;
                }
                if (mListener != null) {
                    mListener.onTextChange(count(s));
                }
            }
        });
    }

    public void setBytesLimit(int bytesLimit) {
        mBytesLimit = bytesLimit;
    }

    /**
     * Count characters instead of bytes.
     */
    public void setMode2CalculateStringLength() {
        mMode = MODE_STRING_LENGTH;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    private int count(CharSequence text) {
        if (mMode == MODE_STRING_LENGTH) {
            return text.length();
        }
        int lBytes = 0;
        for (int i = 0; i < text.length(); i++) {
            // Chars below 0x80 count as 1 and all others as 2, including each half of a surrogate
            // pair, so an emoji counts as 4.
            lBytes += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return lBytes;
    }
}
