/*
 * Adapts a year list for a YearPickerView. Each row takes the dialog's accent colors, and the row
 * whose year matches the dialog's current selection is marked and recorded in yearPickerView.e.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.wdullaer.materialdatetimepicker.date.TextViewWithCircularIndicator;
import com.wdullaer.materialdatetimepicker.date.YearPickerView;

import java.util.ArrayList;

public final class YearPickerAdapter extends ArrayAdapter {
    public final YearPickerView yearPickerView;

    public YearPickerAdapter(YearPickerView yearPickerView, Context context, int resource, ArrayList objects) {
        super(context, resource, objects);
        this.yearPickerView = yearPickerView;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The resource layout must inflate a TextViewWithCircularIndicator, or this cast throws.
        TextViewWithCircularIndicator v = (TextViewWithCircularIndicator) super.getView(position, convertView, parent);
        YearPickerView yearPickerView = this.yearPickerView;
        f00 datePickerDialog = yearPickerView.a;
        v.setAccentColor(datePickerDialog.T, datePickerDialog.R);
        v.requestLayout();
        // The year comes from the text the base adapter bound. Text that is not numeric throws
        // NumberFormatException.
        int year = Integer.valueOf(v.getText().toString()).intValue();
        boolean selected = datePickerDialog.c().b == year;
        // Set on every bind so that a recycled view loses an earlier selected state.
        v.d = selected;
        // Remember the view showing the currently selected year
        if (selected) {
            yearPickerView.e = v;
        }
        return v;
    }
}
