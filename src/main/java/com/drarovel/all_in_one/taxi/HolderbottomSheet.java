/*
 * Binds one seat option row of pool_seat_layout. The placer library injects seat_txt and the row
 * position, onResolve shows the seat name given at construction, and a tap on rl_seat reports the
 * injected position to the listener.
 */
package com.drarovel.all_in_one.taxi;

import android.content.Context;
import android.widget.TextView;

import com.drarovel.all_in_one.R;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.pool_seat_layout)
public class HolderbottomSheet
{

    @com.sam.placer.annotations.View(R.id.seat_txt)
    TextView seat_txt;

    @Position
    int position;

    Context context;

    String seat_name;

    OnSeatClickListner onSeatClickListner;

    public HolderbottomSheet(Context context, String seat_name , OnSeatClickListner onSeatClickListner) {
        this.context = context;
        this.seat_name=seat_name;
        this.onSeatClickListner=onSeatClickListner;
    }

    /**
     * Implemented by the screen that owns the list; it receives the row position, not the seat
     * name.
     */
    public interface OnSeatClickListner
    {
        public void onClickSeat(int pos);
    }

    @Resolve
    public void onResolve()
    {
        seat_txt.setText(seat_name);


    }


    @Click(R.id.rl_seat)
    public void onClick()
    {
        // A null listener passed to the constructor makes this call throw.
        onSeatClickListner.onClickSeat(position);
    }






}
