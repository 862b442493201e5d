// Stand-in for the PDF viewer library's OnRenderListener (see PDFView).
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
