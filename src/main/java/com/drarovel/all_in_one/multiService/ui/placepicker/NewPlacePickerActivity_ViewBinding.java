/*
 * Looks up the six views of NewPlacePickerActivity in a source view and stores them in the
 * activity's fields; unbind sets them back to null.
 */
package com.drarovel.all_in_one.multiService.ui.placepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


/**
 * Binds the @BindView fields of NewPlacePickerActivity.
 */
public class NewPlacePickerActivity_ViewBinding implements Unbinder {
    private NewPlacePickerActivity target;

    /**
     * For an activity the source is the window's decor view, which contains the whole content
     * layout.
     */
    public NewPlacePickerActivity_ViewBinding(NewPlacePickerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewPlacePickerActivity_ViewBinding(NewPlacePickerActivity target, View source) {
        this.target = target;
        // Each lookup fails at once, naming the field, when the id is absent or the view has a
        // different type.
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
        target.placeholderRecent = Utils.findRequiredViewAsType(source, R.id.placeholder_recent, "field 'placeholderRecent'", PlaceHolderView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", TextView.class);
    }

    @Override
    public void unbind() {
        NewPlacePickerActivity target = this.target;
        // A second unbind throws instead of clearing again, because target is set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.progressbar = null;
        target.root = null;
        target.placeholder = null;
        target.placeholderRecent = null;
        target.back = null;
        target.edittext = null;
    }
}
