/*
 * Robolectric tests for PreviewImageActivity, which is launched with the path of a small PNG
 * written on disk and then driven by clicking its buttons. They check four things: the bitmap is
 * shown and back finishes the activity; share starts a chooser around an ACTION_SEND carrying a
 * content URI with a read grant; delete removes the file and finishes; and a file outside every
 * provider root makes share throw.
 */
package com.calrinia.swip_to_turn_on_off.recordscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.calrinia.swip_to_turn_on_off.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Every activity built in this class decodes images through FdDecoder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreviewImageActivityTest.FdDecoder.class)
public class PreviewImageActivityTest {

    // Robolectric's legacy ImageDecoder shadow lacks SDK 35's nCreate(fd, length, ..) that ImageView.setImageURI reaches
    @Implements(ImageDecoder.class)
    public static class FdDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean anim, ImageDecoder.Source src) throws Exception {
            // Wraps the descriptor in a stream and passes it to the inherited stream-based nCreate
            // with a 4096-byte read buffer.
            return nCreate(new FileInputStream(fd), new byte[4096], anim, src);
        }
    }

    /**
     * The activity under test. Each call to open replaces it.
     */
    private PreviewImageActivity a;

    /**
     * Parent folders are made first because some tests use folders that do not exist yet, such as
     * shots/ and files_other/. Returns the same file so it can go straight into open.
     */
    private File image(File f) throws Exception {
        f.getParentFile().mkdirs();
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 6 by 4 bitmap. The display test checks its width of 6.
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private void open(File f) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewImageActivity.class)
                .putExtra("imagePath", f.getPath());
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist before any click.
        a = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
    }

    private File files() {
        return RuntimeEnvironment.getApplication().getFilesDir();
    }

    @Test
    public void showsImageAndBackCloses() throws Exception {
        open(image(new File(files(), "shot 1.png")));
        // The cast fails the test if the view holds anything other than a BitmapDrawable.
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) a.findViewById(R.id.image_preview)).getDrawable();
        assertEquals(6, shown.getBitmap().getWidth());
        a.findViewById(R.id.btn_preview_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void shareSendsContentUriOfFileToChooserWithReadGrant() throws Exception {
        open(image(new File(files(), "shots/shot 1.png")));
        a.findViewById(R.id.btn_preview_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The space in the name must be encoded as %20. The part after the "files" segment is the
        // file's path under getFilesDir.
        assertEquals(Uri.parse("content://com.calrinia.swip_to_turn_on_off.fileprovider/files/shots/shot%201.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Without this flag, the app picked from the chooser could not read the URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deleteRemovesFileAndCloses() throws Exception {
        File f = image(new File(files(), "shot 1.png"));
        open(f);
        a.findViewById(R.id.btn_preview_delete).performClick();
        assertFalse(f.exists());
        assertTrue(a.isFinishing());
    }

    @Test
    public void fileOutsideEveryRootFailsShareWithoutSending() throws Exception {
        // a folder beside files/ whose name starts with "files" is outside every root too
        for (File f : new File[]{File.createTempFile("outside", ".png"), new File(files().getParentFile(), "files_other/a.png")}) {
            open(image(f));
            // The exception escapes performClick, so the share handler lets it propagate.
            assertThrows(IllegalArgumentException.class, () -> a.findViewById(R.id.btn_preview_share).performClick());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }
}
