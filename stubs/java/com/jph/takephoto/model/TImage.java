// Stand-in for TakePhoto's TImage (com.jph.takephoto), written from the app's calls.
package com.jph.takephoto.model;

public class TImage {
    private final String compressPath;

    private TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public static TImage of(String compressPath) {
        return new TImage(compressPath);
    }

    public String getCompressPath() {
        return compressPath;
    }
}
