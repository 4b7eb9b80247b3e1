/*
 * Gathers image jobs behind one lazily created singleton: uploading a batch through RxJava,
 * opening the picture previewer and picking a single picture. Uploads read each file through
 * MultiImageUploader.readImage, let the caller's callback build the request and run it through a
 * ModelSource, one image at a time. Picking starts a system content picker via RxActivityResult,
 * copies the result into the cache directory and reports a file Uri to a SingleImgPicker.
 */
package com.welbelia.mainland.publibs.imagemodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelia.mainland.publibs.helper.Helper_Image;
import com.welbelia.mainland.publibs.imagemodule.uploadImgs.UploadMultiImageCallback;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.ServerOption;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * Image jobs shared by the modules: upload a batch, preview pictures, pick one picture.
 */
public class ImageModule {
    private static final String TAG = "ImageModule";
    private static ImageModule sInstance;

    /**
     * synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized ImageModule getInstance() {
        if (sInstance == null) {
            sInstance = new ImageModule();
        }
        return sInstance;
    }

    /**
     * Uploads the images one after another (each request built by callback, its ResultData parsed by
     * parseFun) and emits the parsed results in the order of the paths.
     */
    public <T> Observable<ArrayList<T>> uploadMultiImages(final Context context, final ServerOption serverOption,
                                                        final UploadMultiImageCallback callback, List<String> paths,
                                                        final Func1<String, T> parseFun) {
        // Copies paths so later changes to the caller's list leave the batch alone; concatMap
        // subscribes to each upload only after the previous one completes, so requests never
        // overlap and results keep the paths' order.
        return Observable.from(new ArrayList<>(paths))
                .concatMap(new Func1<String, Observable<T>>() {
                    @Override
                    public Observable<T> call(String path) {
                        byte[] bytes = MultiImageUploader.readImage(path);
                        // An unreadable file ends the whole batch with an IOException, and toList
                        // then emits nothing, so results of earlier uploads are not delivered.
                        if (bytes == null) {
                            return Observable.error(new IOException("cannot read image " + path));
                        }
                        // The callback's request must be an HttpRequestable for this cast to
                        // succeed.
                        HttpRequestable request = (HttpRequestable) callback.createUploadImageRequestable(path, bytes);
                        // Each image gets its own ModelSource built with parseFun; its Observable
                        // is what concatMap waits on before starting the next path.
                        return new ModelSource<T>(context, serverOption, request, parseFun)
                                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                                .setMode(ModelSource.MODE_SERVER_ONLY)
                                .Observable();
                    }
                })
                .toList()
                .map(new Func1<List<T>, ArrayList<T>>() {
                    @Override
                    public ArrayList<T> call(List<T> results) {
                        // toList emits once, after every upload has succeeded; this copies that
                        // list into the ArrayList the signature returns.
                        return new ArrayList<>(results);
                    }
                });
    }

    /** Same as uploadMultiImages; each request keeps the transport's own timeout. */
    public <T> Observable<ArrayList<T>> uploadMutilImages(Context context, ServerOption serverOption,
                                                        UploadMultiImageCallback callback, List<String> paths,
                                                        Func1<String, T> parseFun, int timeout) {
        return uploadMultiImages(context, serverOption, callback, paths, parseFun);
    }

    public void showMultiImagePreviewPage(Activity activity, ArrayList<String> pictures, int position) {
        Helper_Image.previewBigPictures_network(position, pictures, activity);
    }

    /** imageListStr is a JSON array of urls or urls joined with ",". */
    public void showMultiImagePreviewPage(Activity activity, String imageListStr) {
        if (TextUtils.isEmpty(imageListStr)) {
            return;
        }
        ArrayList<String> pictures;
        // A leading "[" after trimming selects JSON parsing; anything else is split on commas, so
        // "a.jpg,b.jpg" gives two urls.
        if (imageListStr.trim().startsWith("[")) {
            pictures = new Gson().fromJson(imageListStr, new TypeToken<ArrayList<String>>() {
            }.getType());
        } else {
            pictures = new ArrayList<>(Arrays.asList(imageListStr.split(",")));
        }
        // Always opens at the first picture.
        showMultiImagePreviewPage(activity, pictures, 0);
    }

    public SingleImgPickerBuilder createSingleImgPickerBuilder(Activity activity, SingleImgPicker picker) {
        return new SingleImgPickerBuilder(activity, picker);
    }

    /** Told which picture was picked, as a file Uri. */
    public static abstract class SingleImgPicker {
        public abstract void onSingleImgPickSucc(Uri imageUri);

        /**
         * Empty by default, so a plain SingleImgPicker ignores failed or cancelled picks.
         */
        public void onSingleImgPickFail() {
        }
    }

    /** A picker that must handle a failed or cancelled pick. */
    public static abstract class SingleImgPicker1 extends SingleImgPicker {
        /**
         * Redeclaring the method abstract forces subclasses to implement the failure callback.
         */
        @Override
        public abstract void onSingleImgPickFail();
    }

    /**
     * Opens the system picture picker and copies the picked picture into the app's cache. Only one
     * picture is picked; the picker offers the gallery alone (no camera, no cropping).
     */
    public static class SingleImgPickerBuilder {
        private final Activity mActivity;
        private final SingleImgPicker mPicker;

        SingleImgPickerBuilder(Activity activity, SingleImgPicker picker) {
            mActivity = activity;
            mPicker = picker;
        }

        public SingleImgPickerBuilder setSelectCount(int count) {
            return this;
        }

        public SingleImgPickerBuilder setCut(boolean cut) {
            return this;
        }

        public SingleImgPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        public SingleImgPickerBuilder setSingleChooseMode() {
            return this;
        }

        public SingleImgPickerBuilder setSingleChooseAndCutMode() {
            return this;
        }

        public void startPick() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Both a cancelled or empty result and an error in the result stream end in
            // onSingleImgPickFail.
            RxActivityResult.on(mActivity).startIntent(intent).subscribe(new Action1<Result<Activity>>() {
                @Override
                public void call(Result<Activity> result) {
                    // Only RESULT_OK with an Intent carrying a Uri counts as a pick.
                    Uri picked = result.resultCode() == Activity.RESULT_OK && result.data() != null
                            ? result.data().getData() : null;
                    File file = picked == null ? null : copyToCache(picked);
                    if (file == null) {
                        mPicker.onSingleImgPickFail();
                    } else {
                        mPicker.onSingleImgPickSucc(Uri.fromFile(file));
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.e(TAG, "pick failed", throwable);
                    mPicker.onSingleImgPickFail();
                }
            });
        }

        private File copyToCache(Uri uri) {
            // A file Uri already names a readable path, so it is returned as is without copying.
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                return new File(uri.getPath());
            }
            // The current time in milliseconds gives each copy its own name in the cache
            // directory.
            File file = new File(mActivity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            // try-with-resources closes both streams on every path, including the early return and
            // the IOException.
            try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of stream, and the > 0 test stops the loop there.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return file;
            } catch (IOException e) {
                Log.e(TAG, "cannot copy " + uri, e);
                return null;
            }
        }
    }
}
