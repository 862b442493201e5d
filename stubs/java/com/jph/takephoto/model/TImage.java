// Stand-in for the TakePhoto library's TImage. Compression is not applied (see TakePhoto), so the
// compressed path is the original file's path.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return originalPath;
    }
}
