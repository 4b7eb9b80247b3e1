// Stand-in for wildma IDCardCamera (no ID-card camera screen here): takes the photo with the device's camera app through CameraActivity and hands back the saved file's path.
package com.wildma.idcardcamera.camera;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class IDCardCamera {
    /** The result code CameraActivity finishes with when a photo was taken. */
    public static final int RESULT_CODE = 0x11;
    static final String TAKE_TYPE = "take_type";
    static final String IMAGE_PATH = "image_path";

    private final Fragment mFragment;

    private IDCardCamera(Fragment fragment) {
        mFragment = fragment;
    }

    public static IDCardCamera create(Fragment fragment) {
        return new IDCardCamera(fragment);
    }

    /** Opens the camera; the fragment's onActivityResult gets requestCode == type. */
    public void openCamera(int type) {
        Intent intent = new Intent(mFragment.getActivity(), CameraActivity.class);
        intent.putExtra(TAKE_TYPE, type);
        mFragment.startActivityForResult(intent, type);
    }

    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }
}
