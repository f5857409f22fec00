// Stand-in for android-pdf-viewer's ScrollHandle, written for this project (android-pdf-viewer is
// not served by any registry here): a handle is attached to and detached from a PDFView.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {

    void setupLayout(PDFView pdfView);

    void destroyLayout();
}
