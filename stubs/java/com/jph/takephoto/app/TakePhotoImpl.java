// Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto), written from the app's calls. No
// camera or gallery opens: a pick hands back one file at once through takeSuccess, the path in
// System property "takephoto.pick" if set, else a small PNG written to the cache dir. The file is
// not compressed; with compression enabled its compress path is the same file.
package com.jph.takephoto.app;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoImpl implements TakePhoto {
    private static final String PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAADklEQVR4nGNoQAIMxHEAcFIYAYPG8BkAAAAASUVORK5CYII=";

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        deliver();
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        deliver();
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    private void deliver() {
        String path;
        try {
            path = pickedFile();
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), e.toString());
            return;
        }
        listener.takeSuccess(TResult.of(TImage.of(compressConfig != null ? path : null)));
    }

    private String pickedFile() throws IOException {
        String path = System.getProperty("takephoto.pick");
        if (path != null && !path.isEmpty()) {
            return path;
        }
        File file = new File(activity.getCacheDir(), "takephoto_pick.png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        } finally {
            out.close();
        }
        return file.getPath();
    }
}
