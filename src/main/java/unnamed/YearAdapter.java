/*
 * Lists one item per year in the calendar's span. Each item is a TextView that shows the year, and
 * its spoken description and style differ for the current year. The item count comes from
 * calendar.state.yearSpan, and positions count up from state.start.year.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public final class YearAdapter extends RecyclerView.Adapter {
    public final MaterialCalendar calendar;

    public YearAdapter(MaterialCalendar materialCalendar) {
        this.calendar = materialCalendar;
    }

    @Override
    public final int getItemCount() {
        return this.calendar.state.yearSpan;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        String format;
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        MaterialCalendar calendar = this.calendar;
        // Position i is an offset from the first year; for example, with a start year of 100,
        // position 3 binds 103.
        final int year = calendar.state.start.year + i;
        textViewHolder.textView.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(year)));
        Context context = textViewHolder.textView.getContext();
        if (UtcDates.getTodayCalendar().get(1) == year) {
            format = String.format(context.getString(MaterialStringRes.mtrl_picker_navigate_to_current_year_description), Integer.valueOf(year));
        } else {
            format = String.format(context.getString(MaterialStringRes.mtrl_picker_navigate_to_year_description), Integer.valueOf(year));
        }
        textViewHolder.textView.setContentDescription(format);
        // holder.second styles the current year and holder.first every other year. Each is cast to
        // CalendarItemStyle, so both must hold one.
        Objects objects = calendar.holder;
        if (UtcDates.getTodayCalendar().get(1) == year) {
            Object second = objects.second;
            ((CalendarItemStyle) second).styleItem(textViewHolder.textView);
            return;
        }
        Object first = objects.first;
        ((CalendarItemStyle) first).styleItem(textViewHolder.textView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout is inflated without attaching it to the parent (false), because RecyclerView
        // attaches item views itself. Its root must be a TextView for the cast to succeed.
        return new TextViewHolder((TextView) LayoutInflater.from(viewGroup.getContext()).inflate(MaterialLayoutRes.mtrl_calendar_year, viewGroup, false));
    }
}
