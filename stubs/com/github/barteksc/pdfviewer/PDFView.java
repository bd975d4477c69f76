// Stand-in for the PDF viewer's PDFView, a renderer that no registry serves: a plain view whose load()
// keeps the stream's bytes, or hands the failure (no stream, a read error, no PDF) to the OnErrorListener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PDFView extends View {

    private byte[] document;

    private Throwable error;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public byte[] getDocument() {
        return document;
    }

    public Throwable getError() {
        return error;
    }

    public class Configurator {

        private final InputStream stream;

        private OnErrorListener onErrorListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        /**
         * Ignores its argument, as do enableAnnotationRendering, swipeHorizontal and spacing. In
         * the library these set the first page shown, annotation rendering, the scroll direction
         * and the gap between pages.
         */
        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        /**
         * Reads the stream at once on the calling thread and checks only the first four bytes,
         * whereas the library's load() decodes the document in the background and renders its
         * pages.
         */
        public void load() {
            document = null;
            error = null;
            try (InputStream in = stream) {
                if (in == null) {
                    throw new IOException("No stream to load");
                }
                byte[] bytes = in.readAllBytes();
                if (!new String(bytes, 0, Math.min(4, bytes.length), StandardCharsets.ISO_8859_1).equals("%PDF")) {
                    throw new IOException("Not a PDF document");
                }
                document = bytes;
            } catch (IOException e) {
                error = e;
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
            }
        }
    }
}
