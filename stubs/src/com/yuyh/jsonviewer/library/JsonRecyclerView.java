// Stand-in for com.yuyh.jsonviewer.library.JsonRecyclerView (a JSON viewer from JitPack, not served by
// any registry): lists the indented JSON text line by line. bindJson throws IllegalArgumentException
// for text that is not a JSON object or array. With scaling on, a pinch changes the text size.
package com.yuyh.jsonviewer.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonRecyclerView extends RecyclerView {

    private String[] lines = new String[0];
    private float textSize = 14;
    private boolean scaleEnable;
    private final ScaleGestureDetector scaleDetector;

    public JsonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new LineAdapter());
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setTextSize(textSize * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void bindJson(String json) {
        try {
            Object value = new JSONTokener(json).nextValue();
            if (value instanceof JSONObject) {
                lines = ((JSONObject) value).toString(2).split("\n");
            } else if (value instanceof JSONArray) {
                lines = ((JSONArray) value).toString(2).split("\n");
            } else {
                throw new IllegalArgumentException("not a JSON object or array");
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        getAdapter().notifyDataSetChanged();
    }

    public void setTextSize(float sp) {
        textSize = sp;
        getAdapter().notifyDataSetChanged();
    }

    public void setScaleEnable(boolean scaleEnable) {
        this.scaleEnable = scaleEnable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (scaleEnable && e.getPointerCount() > 1) {
            return scaleDetector.onTouchEvent(e);
        }
        return super.onTouchEvent(e);
    }

    private class LineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return lines.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView line = new TextView(parent.getContext());
            line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(line) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView line = (TextView) holder.itemView;
            // Each line is plain text in one colour here. The library instead colours keys and
            // values and lets objects and arrays be folded and unfolded.
            line.setText(lines[position]);
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }
}
