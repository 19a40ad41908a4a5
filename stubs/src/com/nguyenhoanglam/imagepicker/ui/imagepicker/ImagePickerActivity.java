// Stand-in for com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity (ImagePicker from
// JitPack, not served by any registry): lets the system image chooser pick, then returns the picks as
// the "ImagePickerImages" list of Image (at most maxSize of them).
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

public class ImagePickerActivity extends Activity {

    private static final int PICK_IMAGES = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("imageTitle"));
        if (getIntent().getBooleanExtra("keepScreenOn", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra("multipleMode", false)), PICK_IMAGES);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int maxSize = getIntent().getIntExtra("maxSize", Integer.MAX_VALUE);
        ArrayList<Image> images = new ArrayList<>();
        if (data.getClipData() != null) {
            // Picks beyond maxSize are dropped silently here; the library's picker stops the
            // selection at the limit and shows limitMessage.
            for (int i = 0; i < data.getClipData().getItemCount() && images.size() < maxSize; i++) {
                images.add(new Image(data.getClipData().getItemAt(i).getUri().toString()));
            }
        } else if (data.getData() != null) {
            images.add(new Image(data.getData().toString()));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
        finish();
    }
}
