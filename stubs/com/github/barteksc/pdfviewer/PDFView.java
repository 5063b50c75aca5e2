// Stand-in for android-pdf-viewer's PDFView (not served; it renders with native PDFium): the page count comes from the real file through OpenPDF, pages are drawn as plain placeholders.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.lowagie.text.pdf.PdfReader;

import java.io.File;

public class PDFView extends View {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pagePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36f);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.LTGRAY);
        if (pageCount <= 0) {
            return;
        }
        float margin = 24f;
        canvas.drawRect(margin, margin, getWidth() - margin, getHeight() - margin, pagePaint);
        canvas.drawText("Page " + (currentPage + 1) + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, textPaint);
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 0;
        private String password;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        /** Pages are placeholders here, with no swiping between them. */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        /** Pages are placeholders here, with no zoom. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        /** Reads the page count from the file, shows the default page and reports on the main thread. */
        public void load() {
            // Unlike the library, which decodes the document in a background task, this stub opens
            // the file and counts its pages on the calling thread. Only the listener calls are
            // posted to the main thread.
            final int pages;
            try {
                PdfReader reader = password == null ? new PdfReader(file.getAbsolutePath())
                        : new PdfReader(file.getAbsolutePath(), password.getBytes());
                pages = reader.getNumberOfPages();
                reader.close();
            } catch (Exception e) {
                pageCount = 0;
                invalidate();
                if (onErrorListener != null) {
                    mainHandler.post(() -> onErrorListener.onError(e));
                }
                return;
            }
            pageCount = pages;
            currentPage = Math.max(0, Math.min(defaultPage, pages - 1));
            invalidate();
            if (onLoadCompleteListener != null) {
                mainHandler.post(() -> onLoadCompleteListener.loadComplete(pages));
            }
        }
    }
}
