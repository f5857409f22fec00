// Stand-in for android-pdf-viewer's PDFView, written for this project (android-pdf-viewer is not
// served by any registry here): it draws no pages; load() keeps the document bytes and the page
// settings it was given and sets up the scroll handle.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

public class PDFView extends RelativeLayout {

    private byte[] documentBytes;
    private int currentPage;
    private int spacing;
    private boolean annotationRendering;
    private ScrollHandle scrollHandle;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    public byte[] getDocumentBytes() {
        return documentBytes;
    }

    /**
     * Stays at the default page given to load(), since nothing here scrolls; the library's value
     * follows the page the user has scrolled to.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public int getSpacing() {
        return spacing;
    }

    public boolean isAnnotationRendering() {
        return annotationRendering;
    }

    public ScrollHandle getScrollHandle() {
        return scrollHandle;
    }

    public class Configurator {
        private final byte[] bytes;
        private int defaultPage;
        private int spacing;
        private boolean annotationRendering;
        private ScrollHandle scrollHandle;

        private Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /**
         * Everything is set at once on the calling thread, whereas android-pdf-viewer decodes the
         * document in the background and shows pages later.
         */
        public void load() {
            if (PDFView.this.scrollHandle != null) {
                PDFView.this.scrollHandle.destroyLayout();
            }
            documentBytes = bytes;
            currentPage = defaultPage;
            PDFView.this.spacing = spacing;
            PDFView.this.annotationRendering = annotationRendering;
            PDFView.this.scrollHandle = scrollHandle;
            if (scrollHandle != null) {
                scrollHandle.setupLayout(PDFView.this);
            }
        }
    }
}
