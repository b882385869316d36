/*
 * Shows a PDF from the pdfurl extra. It downloads the file with OkHttp into the app cache, then
 * opens it with the platform PdfRenderer and renders each page as a full-width image in a
 * ListView. Downloading runs on OkHttp's background thread, and every UI step is posted back with
 * runOnUiThread. showPdf opens fileDescriptor and pdfRenderer, which PageAdapter then reads on
 * each getView. onDestroy closes both, renderer first. Any failure ends in the same toast, and the
 * list stays empty.
 */
package com.telletra.a_expand.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.telletra.CommonLibrary.utils.ToastUtils;
import com.telletra.a_expand.R;
import com.valbetix.lib_common.base.java.ZbBaseActivity;
import com.valbetix.lib_common.tools.TitleCommonLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc：讲义预览，extras pdfurl、pdfname：下载PDF后用系统PdfRenderer逐页显示
 */
public class ReviewPDFActivity extends ZbBaseActivity {
    private ListView pdfList;
    /**
     * Created in showPdf and read by PageAdapter, so it must stay open while the list can still
     * render pages; it is closed in onDestroy.
     */
    private PdfRenderer pdfRenderer;
    /**
     * Backs pdfRenderer and is closed after it in onDestroy.
     */
    private ParcelFileDescriptor fileDescriptor;
    private String pdfUrl;

    @Override
    public void initView() {
        setContentView(R.layout.reviewpdf);
        pdfUrl = getIntent().getStringExtra("pdfurl");
        TitleCommonLayout title = findViewById(R.id.title);
        title.setCenterText(true, getIntent().getStringExtra("pdfname"));
        pdfList = findViewById(R.id.pdf_list);
    }

    @Override
    public void initData() {
        // With no URL there is nothing to download, so only a toast appears and the list keeps no
        // adapter.
        if (pdfUrl == null || pdfUrl.length() == 0) {
            ToastUtils.showToast("讲义地址为空");
            return;
        }
        // The cache name comes from the URL's hash, so the same URL always maps to the same file.
        // For example, a hash of -123 gives pdf/123.pdf. Math.abs of Integer.MIN_VALUE stays
        // negative, which gives a name with a minus sign.
        File file = new File(getCacheDir(), "pdf" + File.separator + Math.abs(pdfUrl.hashCode()) + ".pdf");
        // Callbacks run off the main thread, which is why showFail and showPdf are posted with
        // runOnUiThread.
        new OkHttpClient().newCall(new Request.Builder().url(pdfUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response and its body stream on every path,
                // including the HTTP error thrown just below.
                try (Response r = response; InputStream in = r.body().byteStream()) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    // Creates the pdf sub-folder on first use. Its boolean result is not checked,
                    // because an existing folder also returns false.
                    file.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // Copies in 8 KB chunks until read returns -1. FileOutputStream truncates
                        // the file first, so an older, longer download leaves no stale bytes
                        // behind.
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // Runs only after the output stream has closed, so PdfRenderer opens a
                    // complete file.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPdf(file);
                        }
                    });
                } catch (IOException e) {
                    // Non-2xx codes and read or write errors all end here with the same toast.
                    showFail();
                }
            }
        });
    }

    /**
     * Called from OkHttp's thread, so the toast is posted to the UI thread.
     */
    private void showFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast("讲义加载失败");
            }
        });
    }

    private void showPdf(File file) {
        // The download can finish after the user has left. Opening the file then would leave the
        // descriptor and renderer open after onDestroy has already run.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        try {
            // PdfRenderer needs a seekable read-only descriptor, so the finished cache file is
            // opened instead of the network stream.
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
        } catch (IOException | RuntimeException e) {
            ToastUtils.showToast("讲义加载失败");
            return;
        }
        // The adapter is set only after the renderer opens, so getView never runs against a null
        // renderer.
        pdfList.setAdapter(new PageAdapter());
    }

    /**
     * Returns 0 while no renderer is open, so an adapter set early would show no rows.
     */
    private int getPageCount() {
        return pdfRenderer == null ? 0 : pdfRenderer.getPageCount();
    }

    /**
     * 每页渲染成与屏幕同宽的图片
     */
    private class PageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The page index serves as the stable row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled ImageView when one is offered, so scrolling does not create a new
            // view for each page.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ReviewPDFActivity.this);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // PdfRenderer allows one open page at a time. The page is opened and closed inside
            // this call, so page.close() must run before the next row renders.
            PdfRenderer.Page page = pdfRenderer.openPage(position);
            // Uses the list's width, falling back to the screen width before the list has been
            // measured.
            int width = parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels;
            // Scales the height to keep the page's aspect ratio. For a 1080 px width and a 595x842
            // page, 1080*842/595 = 1528. Both Math.max calls keep a zero-width page or a zero
            // result from giving an invalid bitmap size.
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Pages render over existing pixels, so the bitmap is filled white first to keep
            // transparent areas white.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            imageView.setImageBitmap(bitmap);
            return imageView;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the renderer before its descriptor. An IOException from either close is ignored,
        // since the screen is going away.
        super.onDestroy();
        try {
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
        } catch (IOException ignored) {
        }
    }
}
