/*
 * A TextView that shows a time string computed by ZamanUtil from a timestamp and registers itself
 * with the shared TimeWatcher, so that update can recompute the text. setTimeStamp must come
 * before update, because it creates zamanUtil.
 */
package com.drarovel.all_in_one.zaman;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ZamanTextView extends AppCompatTextView{

    TimeWatcher timeWatcher= TimeWatcher.getInstance();
    long timestamp;
    private ZamanUtil zamanUtil;

    public ZamanTextView(Context context) {
        super(context);
    }

    public ZamanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZamanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach keeps TimeWatcher from holding or updating views that have left
        // the screen.
        timeWatcher.detached(this);
    }

    public void setTimeStamp(long timestamp) {
        this.timestamp = timestamp;
        zamanUtil=new ZamanUtil(timestamp);
        setText(zamanUtil.getTime());
        timeWatcher.attach(this);
    }

    public void update(){
        // Recomputes from the stored timestamp, so the shown text changes only as ZamanUtil's
        // result does.
        zamanUtil.calculateTime(timestamp);
        setText(zamanUtil.getTime());
    }


}
