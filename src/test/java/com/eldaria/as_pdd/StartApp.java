/*
 * Builds and shows the launcher activity, lays its window out at a fixed phone size, prints every
 * visible text in tree order and writes a PNG of the result; the only assertion is that the PNG
 * was written.
 */
package com.eldaria.as_pdd;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test by name): runs the app as its host does, MainTabActivity as the manifest's
 * launcher starts it, against the backend replacement; prints what the first screen shows and
 * renders it to target/screenshots/main.png.
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // visible() attaches the activity's window, so its decor view can be laid out and drawn.
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        idle();
        View root = activity.getWindow().getDecorView();
        // 720 x 1280 pixels is the 360dp x 640dp screen of the @Config qualifiers at xhdpi, where
        // one dp is two pixels.
        int w = 720, h = 1280;
        // EXACTLY specs and a layout at the origin make the whole tree fill the bitmap's size,
        // whatever the views ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("First screen: " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/main.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("Rendered: " + out.getAbsolutePath());
    }

    private static void collect(View v, List<String> texts) {
        // A hidden view is skipped with its whole subtree; the rest are walked depth-first in
        // child order, empty texts are left out and line breaks become spaces so each text stays
        // on one printed line.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
