// Stand-in for com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker (ImagePicker from JitPack, not
// served by any registry): collects the picker settings and starts ImagePickerActivity for a result.
// The picking itself is the system's image chooser, so only the settings it can honour (multiple
// mode, max size, image title, keep screen on) change anything; the colours and other titles are kept
// in the intent.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ImagePicker {

    private final Fragment fragment;
    private Activity activity;
    private final Intent intent;
    private int requestCode;

    private ImagePicker(Fragment fragment) {
        this.fragment = fragment;
        this.intent = new Intent(fragment.getContext(), ImagePickerActivity.class);
    }

    public static ImagePicker with(Fragment fragment) {
        return new ImagePicker(fragment);
    }

    private ImagePicker(Activity activity) {
        this.fragment = null;
        this.activity = activity;
        this.intent = new Intent(activity, ImagePickerActivity.class);
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker setToolbarColor(String toolbarColor) {
        intent.putExtra("toolbarColor", toolbarColor);
        return this;
    }

    public ImagePicker setStatusBarColor(String statusBarColor) {
        intent.putExtra("statusBarColor", statusBarColor);
        return this;
    }

    public ImagePicker setToolbarTextColor(String toolbarTextColor) {
        intent.putExtra("toolbarTextColor", toolbarTextColor);
        return this;
    }

    public ImagePicker setToolbarIconColor(String toolbarIconColor) {
        intent.putExtra("toolbarIconColor", toolbarIconColor);
        return this;
    }

    public ImagePicker setProgressBarColor(String progressBarColor) {
        intent.putExtra("progressBarColor", progressBarColor);
        return this;
    }

    public ImagePicker setBackgroundColor(String backgroundColor) {
        intent.putExtra("backgroundColor", backgroundColor);
        return this;
    }

    public ImagePicker setCameraOnly(boolean cameraOnly) {
        intent.putExtra("cameraOnly", cameraOnly);
        return this;
    }

    public ImagePicker setMultipleMode(boolean multipleMode) {
        intent.putExtra("multipleMode", multipleMode);
        return this;
    }

    public ImagePicker setFolderMode(boolean folderMode) {
        intent.putExtra("folderMode", folderMode);
        return this;
    }

    public ImagePicker setShowCamera(boolean showCamera) {
        intent.putExtra("showCamera", showCamera);
        return this;
    }

    public ImagePicker setFolderTitle(String folderTitle) {
        intent.putExtra("folderTitle", folderTitle);
        return this;
    }

    public ImagePicker setImageTitle(String imageTitle) {
        intent.putExtra("imageTitle", imageTitle);
        return this;
    }

    public ImagePicker setDoneTitle(String doneTitle) {
        intent.putExtra("doneTitle", doneTitle);
        return this;
    }

    public ImagePicker setLimitMessage(String limitMessage) {
        intent.putExtra("limitMessage", limitMessage);
        return this;
    }

    public ImagePicker setMaxSize(int maxSize) {
        intent.putExtra("maxSize", maxSize);
        return this;
    }

    public ImagePicker setSavePath(String savePath) {
        intent.putExtra("savePath", savePath);
        return this;
    }

    public ImagePicker setAlwaysShowDoneButton(boolean alwaysShowDoneButton) {
        intent.putExtra("alwaysShowDoneButton", alwaysShowDoneButton);
        return this;
    }

    public ImagePicker setKeepScreenOn(boolean keepScreenOn) {
        intent.putExtra("keepScreenOn", keepScreenOn);
        return this;
    }

    public ImagePicker setShowNumberIndicator(boolean showNumberIndicator) {
        intent.putExtra("showNumberIndicator", showNumberIndicator);
        return this;
    }

    public ImagePicker setCloseOnResult(boolean closeOnResult) {
        intent.putExtra("closeOnResult", closeOnResult);
        return this;
    }

    public ImagePicker setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
