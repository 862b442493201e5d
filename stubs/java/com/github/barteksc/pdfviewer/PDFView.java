// Stand-in for the PDF viewer library's PDFView (the served library needs native code that cannot
// load here): it checks the file, counts its pages from the "/Type /Page" objects it can see
// (pages inside compressed object streams are not counted) and draws one plain white page with
// the file name instead of rendering.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every finger lift counts as a tap here, even at the end of a drag, and the listener's return
 * value is ignored; the library reports only confirmed single taps.
 */
public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s?/Page(?![A-Za-z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String fileName;
    private OnTapListener tapListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (fileName == null) {
            return;
        }
        canvas.drawColor(Color.WHITE);
        canvas.drawText(fileName, getWidth() / 2f, getHeight() / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && tapListener != null) {
            tapListener.onTap(event);
        }
        return true;
    }

    public class Configurator {
        private final File file;
        private OnErrorListener onError;
        private OnLoadCompleteListener onLoad;
        private OnRenderListener onRender;
        private OnTapListener onTap;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        /**
         * The listener is dropped, unlike the library, which keeps it for pages that fail to
         * render.
         */
        public Configurator onPageError(OnPageErrorListener listener) {
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRender = listener;
            return this;
        }

        public Configurator onTap(OnTapListener listener) {
            onTap = listener;
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            // Only the file-name label's text smoothing changes; the library applies this setting
            // to the rendered pages.
            paint.setAntiAlias(enable);
            return this;
        }

        public void load() {
            Handler main = new Handler(Looper.getMainLooper());
            String text;
            try {
                if (!file.exists()) {
                    throw new FileNotFoundException(file.getPath());
                }
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF")) {
                    throw new IOException("cannot create document: not a PDF file");
                }
            } catch (IOException e) {
                main.post(() -> {
                    if (onError != null) {
                        onError.onError(e);
                    }
                });
                return;
            }
            int count = 0;
            Matcher m = PAGE.matcher(text);
            while (m.find()) {
                count++;
            }
            final int pages = count;
            main.post(() -> {
                fileName = file.getName();
                tapListener = onTap;
                invalidate();
                if (onLoad != null) {
                    onLoad.loadComplete(pages);
                }
                if (onRender != null) {
                    onRender.onInitiallyRendered(pages);
                }
            });
        }
    }
}
