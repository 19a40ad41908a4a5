// Stand-in for com.sam.placer.PlaceHolderView (a renamed mindorks PlaceHolderView; neither is served by
// any registry). A RecyclerView that shows plain holder objects: each holder class names its layout
// with @Layout, and on every bind its @View fields get the views of that layout, its @Position field
// the adapter position, its @Click methods become click listeners and its @Resolve methods run.
package com.sam.placer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PlaceHolderView extends RecyclerView {

    private final ViewAdapter viewAdapter = new ViewAdapter();
    // RecyclerView.setLayoutManager clears its children through removeAllViews(), which here
    // would also drop the holders.
    private boolean swappingLayoutManager;

    public PlaceHolderView(Context context) {
        this(context, null);
    }

    public PlaceHolderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceHolderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(viewAdapter);
    }

    public PlaceHolderView addView(Object resolver) {
        viewAdapter.resolvers.add(resolver);
        viewAdapter.notifyItemInserted(viewAdapter.resolvers.size() - 1);
        return this;
    }

    public void removeView(Object resolver) {
        removeView(viewAdapter.resolvers.indexOf(resolver));
    }

    public void removeView(int position) {
        viewAdapter.resolvers.remove(position);
        viewAdapter.notifyItemRemoved(position);
    }

    @Override
    public void removeAllViews() {
        if (swappingLayoutManager) {
            super.removeAllViews();
            return;
        }
        viewAdapter.resolvers.clear();
        viewAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        swappingLayoutManager = true;
        try {
            super.setLayoutManager(layout);
        } finally {
            swappingLayoutManager = false;
        }
    }

    public void refresh() {
        // A holder may ask for a refresh while its own row is being bound (HolderCarrier); that row
        // shows the new state already, and RecyclerView refuses a change in the middle of a layout.
        if (!isComputingLayout()) {
            viewAdapter.notifyDataSetChanged();
        }
    }

    public int getViewResolverCount() {
        return viewAdapter.resolvers.size();
    }

    public List<Object> getAllViewResolvers() {
        return viewAdapter.resolvers;
    }

    public ViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public Builder getBuilder() {
        return new Builder(this);
    }

    /**
     * This Builder only holds the view. The library's builder also has setters such as
     * setHasFixedSize and setLayoutManager, which this stub lacks.
     */
    public static class Builder {
        public final PlaceHolderView placeHolderView;

        Builder(PlaceHolderView placeHolderView) {
            this.placeHolderView = placeHolderView;
        }
    }

    public static class ViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<Object> resolvers = new ArrayList<>();

        @Override
        public int getItemCount() {
            return resolvers.size();
        }

        @Override
        public int getItemViewType(int position) {
            return resolvers.get(position).getClass().getAnnotation(Layout.class).value();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)) {
            };
        }

        /**
         * Only the View, Position, Click and Resolve annotations are acted on. The library's other
         * holder annotations, LongClick among them, do nothing in this stub.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object resolver = resolvers.get(position);
            android.view.View itemView = holder.itemView;
            try {
                for (Field field : resolver.getClass().getDeclaredFields()) {
                    field.setAccessible(true);
                    com.sam.placer.annotations.View view = field.getAnnotation(com.sam.placer.annotations.View.class);
                    if (view != null) {
                        field.set(resolver, itemView.findViewById(view.value()));
                    } else if (field.isAnnotationPresent(Position.class)) {
                        field.setInt(resolver, position);
                    }
                }
                for (Method method : resolver.getClass().getDeclaredMethods()) {
                    Click click = method.getAnnotation(Click.class);
                    if (click != null) {
                        itemView.findViewById(click.value()).setOnClickListener(v -> invoke(method, resolver));
                    } else if (method.isAnnotationPresent(Resolve.class)) {
                        invoke(method, resolver);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void invoke(Method method, Object resolver) {
            try {
                method.setAccessible(true);
                method.invoke(resolver);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
