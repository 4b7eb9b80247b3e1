/*
 * Builds a bottom-anchored, full-width choice sheet entirely in code: a white vertical column with
 * one 48dp text button per given label, followed by a grey cancel button. Each button dismisses
 * the dialog first and then reports to the listener, passing the label's index for a choice. The
 * listener is read at click time, so setListener can be chained after construction; with no
 * listener, clicks only dismiss.
 */
package com.welbelia.Module.moduleImpl.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog at the bottom of the screen: one button per choice and a cancel button.
 */
public class BottomSelectorPopDialog extends Dialog {

    public interface Listener {
        void onBtnItemClick(int whichBtn);

        void onCancelBtnClick();
    }

    private Listener mListener;

    public BottomSelectorPopDialog(Context context, String[] btnTexts, int btnTextColor) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < btnTexts.length; i++) {
            // Copied into a final local so each click handler keeps its own index; for labels
            // {"A","B"}, tapping B reports 1.
            final int which = i;
            TextView btn = createButton(context, btnTexts[i], btnTextColor);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onBtnItemClick(which);
                    }
                }
            });
            root.addView(btn);
        }
        TextView cancelBtn = createButton(context, context.getString(android.R.string.cancel), Color.GRAY);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onCancelBtnClick();
                }
            }
        });
        root.addView(cancelBtn);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // A transparent window background lets the white column show without the dialog's own
            // window background around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // MATCH_PARENT width makes the sheet span the screen instead of using the default
            // dialog width.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    private static TextView createButton(Context context, String text, int color) {
        TextView btn = new TextView(context);
        btn.setText(text);
        btn.setTextColor(color);
        btn.setGravity(Gravity.CENTER);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 48dp converted to pixels for the current screen, e.g. 144px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        btn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return btn;
    }

    public BottomSelectorPopDialog setListener(Listener listener) {
        mListener = listener;
        return this;
    }
}
