package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of an image grid and its selection. Fields are typed Object and cast where used,
 * so each must hold the expected type before a method reads it.
 */
public final class ImagePickerHolder {
    public Object selection;
    public Object recyclerView;
    public int columnCount;
    public boolean singleColumn;
    public Object layoutState;
    public Object itemDecoration;
    public int spanCount;
    public Object context;
    public Object config;
    public Object adapter;
    public Object layoutManager;
    public Object extra;

    /**
     * Orientation 1 gives 3 spans or 2 columns; any other value gives 5 spans or 4 columns.
     * singleColumn selects the column count. A new manager replaces the old one, and the
     * decoration is rebuilt for the same span.
     */
    public void setSpanCount(int orientation) {
        RecyclerView recycler = (RecyclerView) this.recyclerView;
        if(orientation == 1) {
            this.spanCount = 3;
            this.columnCount = 2;
        }
        else {
            this.spanCount = 5;
            this.columnCount = 4;
        }

        int i = this.singleColumn? this.columnCount:this.spanCount;
        GridLayoutManager manager = new GridLayoutManager((Context) this.context, i);
        this.layoutManager = manager;
        recycler.setLayoutManager(manager);
        recycler.setHasFixedSize(true);
        this.updateItemDecoration(i);
    }

    /**
     * In multiple mode, shows a toast and returns false once maxCount is reached. Otherwise
     * returns true. In single mode a non-empty item list clears the current selection, so the next
     * pick replaces it.
     */
    public boolean checkSelectionLimit() {
        ImagePickerConfig config = (ImagePickerConfig) this.config;
        if(config.multipleMode) {
            SelectionAdapter selection = (SelectionAdapter) this.selection;
            if(selection.selected.size() >= config.maxCount) {
                // limitMessage is a format string whose one argument is maxCount.
                String warning = String.format(config.limitMessage, config.maxCount);
                Toast.makeText((Context) this.context, warning, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        else {
            SelectionAdapter selection = (SelectionAdapter) this.selection;
            if(selection.items.size() > 0) {
                SelectionAdapter selectionTemp = (SelectionAdapter) this.selection;
                selectionTemp.selected.clear();
                selectionTemp.notifyDataSetChanged();
                selectionTemp.notifySelectionChanged();
            }
        }

        return true;
    }

    /**
     * A null list keeps the current images but still refreshes the grid. The saved layout state is
     * restored only after the adapter is set and the span count is applied, so the restored
     * position matches the grid.
     */
    public void setImages(List l) {
        RecyclerView recycler = (RecyclerView) this.recyclerView;
        ImageListAdapter imageAdapter = (ImageListAdapter) this.adapter;
        ArrayList al = imageAdapter.images;
        if(l != null) {
            al.clear();
            al.addAll(l);
        }

        imageAdapter.notifyDataSetChanged();
        this.updateItemDecoration(this.columnCount);
        recycler.setAdapter((ImageListAdapter) this.adapter);
        // From here on, setSpanCount uses columnCount.
        this.singleColumn = true;
        if((Parcelable) this.layoutState != null) {
            ((GridLayoutManager) this.layoutManager).setSpanCount(this.columnCount);
            recycler.getLayoutManager().onRestoreInstanceState((Parcelable) this.layoutState);
        }
    }

    /**
     * The previous decoration is removed first, since RecyclerView keeps every added decoration
     * and spacing would stack. layoutManager must already be set.
     */
    public void updateItemDecoration(int span) {
        RecyclerView recycler = (RecyclerView) this.recyclerView;
        GridSpacingDecoration previous = (GridSpacingDecoration) this.itemDecoration;
        if(previous != null) {
            recycler.removeItemDecoration(previous);
        }

        int padding = ((Context) this.context).getResources().getDimensionPixelSize(DimenRes.imagepicker_item_padding);
        GridSpacingDecoration id = new GridSpacingDecoration();
        id.spanCount = span;
        id.spacing = padding;
        this.itemDecoration = id;
        recycler.addItemDecoration(id);
        ((GridLayoutManager) this.layoutManager).setSpanCount(span);
    }
}
