// Stand-in for wildma IDCardCamera's camera screen: asks the device's camera app for a picture, saves it as a JPEG in the cache and returns its path.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            // No camera app on this device.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // The capture intent carries no EXTRA_OUTPUT, so the camera app returns only a small
        // thumbnail Bitmap under "data". The library's own screen instead frames and crops the
        // card, which this stub does not do.
        Bitmap bitmap = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        String path = bitmap == null ? null : save(bitmap);
        if (path != null) {
            setResult(IDCardCamera.RESULT_CODE, new Intent().putExtra(IDCardCamera.IMAGE_PATH, path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private String save(Bitmap bitmap) {
        int type = getIntent().getIntExtra(IDCardCamera.TAKE_TYPE, 0);
        File file = new File(getCacheDir(), "idcard_" + type + "_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("CameraActivity", "cannot save " + file, e);
            return null;
        }
    }
}
