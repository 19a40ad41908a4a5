package com.drarovel.all_in_one.taxi;

import android.content.Context;
import android.widget.TextView;

import com.drarovel.all_in_one.R;

import unnamed.BindViewAnnotation;
import unnamed.OnBindAnnotation;
import unnamed.OnClickAnnotation;
import unnamed.PositionAnnotation;
import unnamed.ValueAnnotation;

/**
 * Seat row for the pool bottom sheet. The label is fixed at construction and set again on every
 * bind.
 */
@ValueAnnotation(R.layout.pool_seat_layout)
public class HolderbottomSheet
{

    @BindViewAnnotation(R.id.seat_txt)
    TextView seat_txt;

    @PositionAnnotation
    int position;

    Context context;

    String seat_name;

    OnSeatClickListner onSeatClickListner;

    public HolderbottomSheet(Context context, String seat_name , OnSeatClickListner onSeatClickListner) {
        this.context = context;
        this.seat_name=seat_name;
        this.onSeatClickListner=onSeatClickListner;
    }

    public interface OnSeatClickListner
    {
        public void onClickSeat(int pos);
    }

    @OnBindAnnotation
    public void onResolve()
    {
        seat_txt.setText(seat_name);


    }


    /**
     * Reports the annotated position to the listener, which must be non-null. Clicks are taken on
     * rl_seat, not on the label itself.
     */
    @OnClickAnnotation(R.id.rl_seat)
    public void onClick()
    {
        onSeatClickListner.onClickSeat(position);
    }






}
