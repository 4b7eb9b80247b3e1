// Working replacement for joanzapata's PDFView: shows the pages of a PDF file one under the other, drawn by android.graphics.pdf.PdfRenderer.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;

/**
 * Unlike joanzapata's PDFView, which draws on a SurfaceView and supports zooming, this one is a
 * plain ListView. Pages scroll vertically at the list's width and cannot be zoomed.
 */
public class PDFView extends ListView {
    private static final String TAG = "PDFView";

    private PdfRenderer mRenderer;
    private ParcelFileDescriptor mDescriptor;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only opening from a file is offered here, while joanzapata's PDFView can also open a PDF
     * from the app's assets with fromAsset.
     */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File mFile;
        private int mDefaultPage = 1;

        Configurator(File file) {
            mFile = file;
        }

        /** The page shown first, counted from 1. */
        public Configurator defaultPage(int page) {
            mDefaultPage = page;
            return this;
        }

        public void load() {
            open(mFile);
            setAdapter(new PageAdapter());
            if (mRenderer != null && mDefaultPage > 1) {
                setSelection(Math.min(mDefaultPage, mRenderer.getPageCount()) - 1);
            }
        }
    }

    private void open(File file) {
        close();
        try {
            mDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mDescriptor);
        } catch (IOException | RuntimeException | LinkageError e) {
            Log.e(TAG, "cannot open " + file, e);
            close();
        }
    }

    private void close() {
        if (mRenderer != null) {
            mRenderer.close();
            mRenderer = null;
        }
        if (mDescriptor != null) {
            try {
                mDescriptor.close();
            } catch (IOException ignored) {
            }
            mDescriptor = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close();
    }

    private class PageAdapter extends BaseAdapter {
        private final int mCount = mRenderer == null ? 0 : mRenderer.getPageCount();

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(render(position, parent.getWidth()));
            return imageView;
        }
    }

    private Bitmap render(int index, int width) {
        if (mRenderer == null) {
            return null;
        }
        PdfRenderer.Page page = mRenderer.openPage(index);
        try {
            int w = width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
            int h = Math.max(1, Math.round((float) w * page.getHeight() / page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            page.close();
        }
    }
}
