/*
 * Collects a finger-drawn signature on a full-width pad above two equal buttons and returns it to
 * a fragment as a PNG file path. start launches the page through RxActivityResult, so the caller
 * receives the result as an Observable. Confirm runs saveSignature, which refuses an empty pad,
 * writes the bitmap into the app cache folder and finishes with RESULT_OK and the path. Rewrite
 * only clears the pad.
 */
package com.welbelia.fun.signature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * Lets the user sign with a finger. "Confirm" saves the signature as a PNG file and returns
 * RESULT_OK with its path in EXTRA_Signature_path; "Rewrite" clears the pad; back cancels.
 */
public class SignatureActivity extends CaBaseActivity {

    public static final String EXTRA_Signature_path = "EXTRA_Signature_path";

    private SignaturePad mSignaturePad;

    public static <T extends Fragment> Observable<Result<T>> start(Context context, T fragment) {
        Intent starter = new Intent(context, SignatureActivity.class);
        // On Android, starting an activity from a non-Activity context needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return RxActivityResult.on(fragment).startIntent(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button clearBtn = new Button(this);
        clearBtn.setText("重寫");
        Button confirmBtn = new Button(this);
        confirmBtn.setText("確定");
        buttons.addView(clearBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mSignaturePad = new SignaturePad(this, null);
        mSignaturePad.setBackgroundColor(Color.WHITE);
        // Height 0 with weight 1 lets the pad take all the height the button row leaves. Each
        // button likewise gets weight 1, so each takes half the width.
        root.addView(mSignaturePad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignaturePad.clear();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSignature();
            }
        });
    }

    private void saveSignature() {
        if (mSignaturePad.isEmpty()) {
            showInfo("請先簽名");
            return;
        }
        Bitmap bitmap = mSignaturePad.getSignatureBitmap();
        // The millisecond timestamp gives each save its own name, so an earlier signature file is
        // not overwritten. The file lives in getCacheDir, which SettingPresenter.clearCache
        // empties, so it does not outlive a cache clear.
        File file = new File(getCacheDir(), "signature_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            // Try-with-resources closes the stream even when writing fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write error the page stays open with the message shown, and no result is set.
            showInfo(e.getMessage());
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_Signature_path, file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
