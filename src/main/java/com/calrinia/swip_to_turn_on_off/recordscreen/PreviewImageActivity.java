/*
 * Displays the image whose file path arrives in the intent. Each of its three buttons gets a
 * PreviewShareClickListener whose kind 0, 1 or 2 picks the action, working on this activity and
 * its stored path.
 */
package com.calrinia.swip_to_turn_on_off.recordscreen;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import app.ui.handlers.PreviewShareClickListener;

import com.calrinia.swip_to_turn_on_off.R;

import java.io.File;

/** Shows a captured image (intent extra "imagePath") with back, share and delete buttons. */
public class PreviewImageActivity extends Activity {

    public String imagePath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        // Kept in a field so the button listeners can reach the path; the extra must be present,
        // since new File throws on a null path.
        imagePath = getIntent().getStringExtra("imagePath");
        ImageView imageView = findViewById(R.id.image_preview);
        imageView.setImageURI(Uri.fromFile(new File(imagePath)));
        findViewById(R.id.btn_preview_back).setOnClickListener(new PreviewShareClickListener(this, 0));
        findViewById(R.id.btn_preview_share).setOnClickListener(new PreviewShareClickListener(this, 1));
        findViewById(R.id.btn_preview_delete).setOnClickListener(new PreviewShareClickListener(this, 2));
    }
}
