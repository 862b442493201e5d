// Stand-in for the PDF viewer library's OnPageErrorListener (see PDFView; never called, since
// pages are not rendered one by one).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
