/*
 * Rows are bound on demand. onBindViewHolder maps each position to an opening bracket, a closing
 * bracket or one entry of jsonObject or jsonArray. bindKeyValue and bindValue then color the text
 * with spans taken from the static color fields. Nested objects and arrays are shown collapsed,
 * with an icon listener that receives the value and the next depth. Holders are made
 * non-recyclable.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yuyh.jsonviewer.library.view.JsonItemView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows a JSON object or array one item per row, framed by its opening and closing bracket rows.
 */
public final class JsonViewerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The colors are static, so every adapter instance shares them, and a change affects rows
     * bound afterwards.
     */
    public static int keyColor = -7198823;
    public static int stringColor = -12929718;
    public static int numberColor = -14308638;
    public static int booleanColor = -425344;
    public static int innerStringColor = -10038571;
    public static int objectColor = -11905697;
    /**
     * Applied to every row in onBindViewHolder.
     */
    public static float textSize = 12.0F;

    /**
     * When non-null, the row count comes from this object's names rather than from jsonArray.
     */
    public JSONObject jsonObject;

    public JSONArray jsonArray;

    public final void bindKeyValue(String key, Object obj, JsonItemView view, boolean hasMoreItem, int floor) {
        // The key text is the indent for the nesting level, followed by the quoted key and a
        // colon.
        SpannableStringBuilder keyBuilder = new SpannableStringBuilder(JsonViewerUtils.getIndent(floor));
        keyBuilder.append("\"")
                .append(key)
                .append("\"")
                .append(":");
        // keyColor covers everything but the last character, and objectColor covers only the
        // colon. For key "id" after an indent of n characters, keyColor spans [0, n+4) and the
        // colon sits at n+4.
        keyBuilder.setSpan(new ForegroundColorSpan(keyColor), 0, keyBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        keyBuilder.setSpan(new ForegroundColorSpan(objectColor), keyBuilder.length() - 1, keyBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.a.setVisibility(View.VISIBLE);
        view.a.setText(keyBuilder);

        bindValue(obj, view, hasMoreItem, floor);
    }

    public final void bindValue(Object obj, JsonItemView view, boolean hasMoreItem, int floor) {
        SpannableStringBuilder valueBuilder = new SpannableStringBuilder();
        // The value's type picks its color. hasMoreItem only appends a comma after all spans are
        // set, so the comma gets no color.
        if (obj instanceof Number) {
            valueBuilder.append(obj.toString());
            valueBuilder.setSpan(new ForegroundColorSpan(numberColor), 0, valueBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else if (obj instanceof Boolean) {
            valueBuilder.append(obj.toString());
            valueBuilder.setSpan(new ForegroundColorSpan(booleanColor), 0, valueBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else if (obj instanceof JSONObject) {
            view.c(true);
            valueBuilder.append("Object{...}");
            valueBuilder.setSpan(new ForegroundColorSpan(objectColor), 0, valueBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The listener receives the value and floor + 1, the depth one level below this row.
            view.setIconClickListener(new ExpandIconClickListener(this, obj, view, hasMoreItem, floor + 1));

        } else if (obj instanceof JSONArray) {
            view.c(true);
            valueBuilder.append("Array")
                    .append("[")
                    .append(String.valueOf(((JSONArray) obj).length()))
                    .append("]");
            int index = valueBuilder.length();
            // The spans assume the six-character prefix "Array[". For 12 elements the text is
            // "Array[12]": objectColor covers 0 to 6, numberColor covers the digits at 6 and 7,
            // and objectColor covers the bracket at 8.
            valueBuilder.setSpan(new ForegroundColorSpan(objectColor), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            valueBuilder.setSpan(new ForegroundColorSpan(numberColor), 6, index - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            valueBuilder.setSpan(new ForegroundColorSpan(objectColor), index - 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            view.setIconClickListener(new ExpandIconClickListener(this, obj, view, hasMoreItem, floor + 1));

        } else if (obj instanceof String) {
            view.b();
            valueBuilder.append("\"").append(obj.toString()).append("\"");
            String objString = obj.toString();
            // Strings matching JsonViewerUtils.chinesePattern get innerStringColor between the
            // quotes, with stringColor only on the quotes. Any other string is colored entirely in
            // stringColor.
            if (JsonViewerUtils.chinesePattern.matcher(objString).matches()) {
                valueBuilder.setSpan(new ForegroundColorSpan(stringColor), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueBuilder.setSpan(new ForegroundColorSpan(innerStringColor), 1, valueBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueBuilder.setSpan(new ForegroundColorSpan(stringColor), valueBuilder.length() - 1, valueBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                valueBuilder.setSpan(new ForegroundColorSpan(stringColor), 0, valueBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } else if (valueBuilder.length() == 0 || obj == null) {
            view.b();
            valueBuilder.append("null");
            valueBuilder.setSpan(new ForegroundColorSpan(-1091275), 0, valueBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (hasMoreItem) {
            valueBuilder.append(",");
        }

        view.d(valueBuilder);
    }

    @Override
    public final int getItemCount() {
        // Two extra rows hold the brackets, so an array of 3 gives 5 rows. An object whose names()
        // is null still shows both brackets, and with neither object nor array set the list is
        // empty.
        int len = 0;
        if (jsonObject != null) {
            if (jsonObject.names() == null) {
                return 2;
            }
            len = jsonObject.names().length();
        } else if (jsonArray != null) {
            len = jsonArray.length();
        } else {
            return 0;
        }
        return len + 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        JsonItemView view = new JsonItemView(parent.getContext());
        JsonItemViewHolder holder = new JsonItemViewHolder(view);
        // Non-recyclable holders are not put back into the recycled view pool, so state set by
        // earlier binds is not carried to other positions.
        holder.setIsRecyclable(false);
        holder.jsonItemView = view;
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JsonItemView view = ((JsonItemViewHolder) holder).jsonItemView;
        view.setTextSize(textSize);
        view.setRightColor(objectColor);
        if (jsonObject != null) {
            // Position 0 and the last position are bracket rows. Entries fill positions 1 through
            // count-2, so each entry's index is position - 1.
            if (position == 0) {
                view.a.setVisibility(View.GONE);
                view.b();
                view.d("{");
                return;
            } else if (position == getItemCount() - 1) {
                view.a.setVisibility(View.GONE);
                view.b();
                view.d("}");
                return;
            }

            JSONArray names = jsonObject.names();
            // With null names the count is 2 and both positions are bracket rows, so this return
            // only guards.
            if (names == null) {
                return;
            }

            String key = names.optString(position - 1);

            Object obj = jsonObject.opt(key);

            // Every entry except the last gets a trailing comma: with 3 keys (count 5), positions
            // 1 and 2 get commas and position 3 does not.
            if (position < getItemCount() - 2) {
                bindKeyValue(key, obj, view, true, 1);
            } else {
                bindKeyValue(key, obj, view, false, 1);
            }
        }

        // Array rows follow the same bracket and comma layout, with an indent-only key so that
        // values line up at depth 1.
        if (jsonArray != null) {
            if (position == 0) {
                view.a.setVisibility(View.GONE);
                view.b();
                view.d("[");
                return;
            } else if (position == getItemCount() - 1) {
                view.a.setVisibility(View.GONE);
                view.b();
                view.d("]");
                return;
            }

            Object value = jsonArray.opt(position - 1);

            if (position < getItemCount() - 2) {
                SpannableStringBuilder keyBuilder = new SpannableStringBuilder(JsonViewerUtils.getIndent(1));

                view.a.setVisibility(View.VISIBLE);
                view.a.setText(keyBuilder);
                bindValue(value, view, true, 1);
            } else {
                SpannableStringBuilder keyBuilder = new SpannableStringBuilder(JsonViewerUtils.getIndent(1));

                view.a.setVisibility(View.VISIBLE);
                view.a.setText(keyBuilder);
                bindValue(value, view, false, 1);
            }
        }
    }
}
