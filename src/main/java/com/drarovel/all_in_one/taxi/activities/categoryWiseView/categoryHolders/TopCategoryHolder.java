/*
 * Shows one service type as a tappable row at its bound position, styled by that type's selected
 * flag. A tap marks only that type as selected and, when the context is MainActivity, passes it
 * the model, the type and its id. It then refreshes the list so every row redraws.
 */
package com.drarovel.all_in_one.taxi.activities.categoryWiseView.categoryHolders;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.sam.placer.PlaceHolderView;

import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_top_category)
public class TopCategoryHolder {
    @com.sam.placer.annotations.View(R.id.llSelectCategory)
    LinearLayout linearLayout;

    @com.sam.placer.annotations.View(R.id.text_main)
    TextView textView;
    /**
     * Filled by the library with the row index, which indexes service_types, so rows must be added
     * in that list's order.
     */
    @Position
    int position;
    NewCategoryWiseModel newHolderModel;
    PlaceHolderView main_placeholder;
    Context context;

    public TopCategoryHolder(Context context, NewCategoryWiseModel newHolderModel, PlaceHolderView main_placeholder) {
        this.context = context;
        this.newHolderModel = newHolderModel;
        this.main_placeholder = main_placeholder;
    }

    @Click(R.id.llSelectCategory)
    public void onClickCategory() {


        // Clears every other type's flag so at most one is selected.
        for (int i = 0; i < newHolderModel.getData().getService_types().size(); i++) {
            if (position == i) {
                newHolderModel.getData().getService_types().get(i).setSelected(true);
            } else {
                newHolderModel.getData().getService_types().get(i).setSelected(false);
            }
        }
        if (context instanceof MainActivity) {
            ((MainActivity) context).setData(newHolderModel, newHolderModel.getData().getService_types().get(position), newHolderModel.getData().getService_types().get(position).getId());
        }
        // Refreshing re-runs onResolve on each row, so the backgrounds follow the new flags.
        main_placeholder.refresh();
    }

    @Resolve
    public void onResolve() {
        textView.setText(""+newHolderModel.getData().getService_types().get(position).getServiceName());
        // The selected type gets the car_type background and all others white_circle.
        if (newHolderModel.getData().getService_types().get(position).isSelected()){
            textView.setBackgroundResource(R.drawable.car_type);
        }else {
            textView.setBackgroundResource(R.drawable.white_circle);
        }

    }
}
