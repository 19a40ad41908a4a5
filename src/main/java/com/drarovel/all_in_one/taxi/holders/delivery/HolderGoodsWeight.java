/*
 * Shows one goods category: its name, and a nested PlaceHolderView with one HolderMaterial row per
 * good in the category. For each good it looks through the previously selected packages for one
 * with the same id. A match is passed to the row so the row can restore its checked state;
 * otherwise the row gets null and starts unchecked. A null selection list is treated the same as
 * no selections, and the same unit list is passed to every row.
 */
package com.drarovel.all_in_one.taxi.holders.delivery;

import android.content.Context;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.delivery.ModelSelectedPackage;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponsePackageList;
import com.sam.placer.PlaceHolderView;

import java.util.ArrayList;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_goods_weight)
public class HolderGoodsWeight {

    @com.sam.placer.annotations.View(R.id.tv_quant_type)
    TextView tv_quant_type;
    @com.sam.placer.annotations.View(R.id.ph_field_name)
    PlaceHolderView ph_field_name;


    Context context;
    private ModelResponsePackageList.DataBean.CategoriesBean categoriesBean;
    ArrayList<String> al_demo = new ArrayList<>();
    /**
     * The unit choices shared by every material row in this category.
     */
    ArrayList<ModelResponsePackageList.DataBean.UnitBean> unitBean;
    /**
     * Selections made earlier; may be null.
     */
    private ArrayList<ModelSelectedPackage> modelSelectedPackageArrayList;

    String dataBean;


    public HolderGoodsWeight(Context context, ModelResponsePackageList.DataBean.CategoriesBean categoriesBean, ArrayList<ModelResponsePackageList.DataBean.UnitBean> unitBean,
                             ArrayList<ModelSelectedPackage> modelSelectedPackageArrayList) {

        this.context = context;
        this.categoriesBean = categoriesBean;
        this.unitBean =unitBean;
        this.modelSelectedPackageArrayList = modelSelectedPackageArrayList;


    }

    @Resolve
    private void onResolve() {

        tv_quant_type.setText(categoriesBean.getName());

        // Adds exactly one row per good, in the order of the category's goods list.
        for (int i = 0; i < categoriesBean.getGoods().size(); i++) {

            if (modelSelectedPackageArrayList != null) {

                boolean isGoodPackedSenderSelected = false;

                for (int j = 0; j < modelSelectedPackageArrayList.size(); j++) {

                    // The first selection whose id matches wins, and break stops the search. For
                    // example, goods ids [3, 8] with selections [8] give row 3 null and row 8 its
                    // saved selection.
                    if (categoriesBean.getGoods().get(i).getId() == modelSelectedPackageArrayList.get(j).getId()) {
                        isGoodPackedSenderSelected = true;

                        // The category id is passed so that selections built later in the row
                        // carry their category.
                        ph_field_name.addView(new HolderMaterial(context,categoriesBean.getId(),categoriesBean.getGoods().get(i), unitBean, modelSelectedPackageArrayList.get(j)));
                        break;
                    }

                }



                // No match was found, so this good gets a fresh, unchecked row.
                if (!isGoodPackedSenderSelected) {

                    ph_field_name.addView(new HolderMaterial(context,categoriesBean.getId(),categoriesBean.getGoods().get(i), unitBean, null));
                }



            } else {
                ph_field_name.addView(new HolderMaterial(context,categoriesBean.getId(),categoriesBean.getGoods().get(i), unitBean, null));
            }


        }
    }



}
