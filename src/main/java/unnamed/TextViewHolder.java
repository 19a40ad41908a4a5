/*
 * RecyclerView holder whose item view is a single TextView, kept in a field so binding needs no
 * view lookup.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TextViewHolder( final TextView tv )
    {
        super( tv );
        this.textView = tv;
    }

}
