/*
 * One good's row, made of a checkbox that selects the good, a packed/loose toggle, a quantity
 * field and a unit picker. Every change builds or updates a ModelSelectedPackage and posts it on
 * the default EventBus. Unchecking posts the good's id instead, so subscribers receive either a
 * selection object or an id. modelSelectedPackage is the state all handlers share: the checkbox
 * and the loose toggle create it, onPackedSelect copies its id and name, and the text watcher and
 * unit picker write into it.
 */
package com.drarovel.all_in_one.taxi.holders.delivery;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.delivery.ModelSelectedPackage;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponsePackageList;

import java.util.ArrayList;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;

@Layout(R.layout.holder_material)
public class HolderMaterial {

    @com.sam.placer.annotations.View(R.id.ll_loose)
    LinearLayout ll_loose;
    @com.sam.placer.annotations.View(R.id.ll_unit_selector)
    LinearLayout ll_unit_selector;
    @com.sam.placer.annotations.View(R.id.cb_goods_package)
    CheckBox cb_goods_package;


    @com.sam.placer.annotations.View(R.id.tv_material_name)
    TextView tv_material_name;


    @com.sam.placer.annotations.View(R.id.iv_packed)
    ImageView iv_packed;

    @com.sam.placer.annotations.View(R.id.iv_loose)
    ImageView iv_loose;

    @com.sam.placer.annotations.View(R.id.tv_unit_name)
    TextView tv_unit_name;

    @com.sam.placer.annotations.View(R.id.ll_goods_quant)
    LinearLayout ll_goods_quant;


    @com.sam.placer.annotations.View(R.id.ll_loose_edit)
    LinearLayout ll_loose_edit;


    @com.sam.placer.annotations.View(R.id.edt_quantity)
    EditText edt_quantity;


    @com.sam.placer.annotations.View(R.id.ll_quant_select)
    LinearLayout ll_quant_select;


    Context context;
    private ModelResponsePackageList.DataBean.CategoriesBean.GoodsBean goodsBean;
    /**
     * Unit choices. Their order defines the index kept in the selection and the order of the
     * picker entries.
     */
    ArrayList<ModelResponsePackageList.DataBean.UnitBean> unitBean;
    private int categoryId;
    /**
     * The current selection, null until the row is checked, restored or switched to loose.
     */
    private ModelSelectedPackage modelSelectedPackage;

    public HolderMaterial(Context context,int categoryId, ModelResponsePackageList.DataBean.CategoriesBean.GoodsBean goodsBean, ArrayList<ModelResponsePackageList.DataBean.UnitBean> unitBean, ModelSelectedPackage modelSelectedPackage) {

        this.context = context;
        this.categoryId = categoryId;
        this.goodsBean = goodsBean;
        this.unitBean = unitBean;
        this.modelSelectedPackage = modelSelectedPackage;

    }

    @Resolve
    private void onResolve() {

        // A null selection means the row starts unchecked. Restoring a selection reposts it and
        // reapplies packed or loose: packed posts a fresh selection object, loose the restored one.
        if (modelSelectedPackage == null) {
            // An unchecked row takes its label from the good, while a restored row takes it from
            // the saved selection.
            tv_material_name.setText("" + goodsBean.getName());
            cb_goods_package.setChecked(false);
        } else {


            tv_material_name.setText("" + modelSelectedPackage.getName());
            cb_goods_package.setChecked(true);
            EventBus.getDefault().post(modelSelectedPackage);
            ll_goods_quant.setVisibility(View.VISIBLE);

            if(modelSelectedPackage.getType().equalsIgnoreCase("PACKED")){
                onPackedSelect();
            }else {
                onLooseSelect();
            }

        }


        // Attached after the initial setChecked call, so restoring the checked state does not run
        // this handler.
        cb_goods_package.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // Checking builds a PACKED selection with zero quantity, no unit and unit id
                    // -1. onPackedSelect then replaces it with a PACKED copy and posts that copy.
                    modelSelectedPackage = new ModelSelectedPackage(goodsBean.getId(),
                            categoryId, goodsBean.getName(), "PACKED",
                            0,
                            "",
                            0, -1);

                    onPackedSelect();
                    ll_goods_quant.setVisibility(View.VISIBLE);
                } else {
                    // Posts only the good's id, not a selection object. The last selection stays
                    // in the field.
                    EventBus.getDefault().post(goodsBean.getId());
                    ll_goods_quant.setVisibility(View.GONE);
                }
            }
        });


        // Fires on every edit, including the setText calls made by onLooseSelect and
        // onPackedSelect, so those calls also update and post the selection.
        edt_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 0) {

                    modelSelectedPackage.setQuantity(0);
                } else {
                    // Text that does not parse as a double, such as a lone decimal point, counts as 0.
                    try {
                        modelSelectedPackage.setQuantity(Double.parseDouble(s + ""));
                    } catch (NumberFormatException e) {
                        modelSelectedPackage.setQuantity(0);
                    }
                }


                // Each keystroke posts the same selection object with its new quantity.
                EventBus.getDefault().post(modelSelectedPackage);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Loose: shows the quantity field, tints the loose icon green and the packed one grey, then
     * replaces the selection with a LOOSE one unless it is LOOSE already.
     */
    @Click(R.id.ll_loose)
    public void onLooseSelect() {



            ll_loose_edit.setVisibility(View.VISIBLE);

            if(modelSelectedPackage !=null) {
                // Putting the stored quantity into the field fires the text watcher. The current
                // selection is then posted with that quantity before any replacement below.
                edt_quantity.setText(String.valueOf(modelSelectedPackage.getQuantity()));
            }

            iv_loose.setImageDrawable(context.getDrawable(R.drawable.notchecked));
            iv_loose.setColorFilter(ContextCompat.getColor(context, R.color.icons_8_muted_green_1));


            iv_packed.setImageDrawable(context.getDrawable(R.drawable.notchecked));
            iv_packed.setColorFilter(ContextCompat.getColor(context, R.color.radio_unselected));

            // A selection that is LOOSE already (a restored row) keeps its quantity and unit.
            // Otherwise it defaults to the first unit, for example [kg id 5, ton id 7] gives "kg"
            // and 5. An empty unit list gives "" and -1. The quantity restarts at 0.
            if (modelSelectedPackage == null || !modelSelectedPackage.getType().equalsIgnoreCase("LOOSE"))
                modelSelectedPackage = new ModelSelectedPackage(goodsBean.getId(),
                        categoryId, goodsBean.getName(), "LOOSE",
                        0,
                        unitBean.size() > 0 ? unitBean.get(0).getName() : "",
                        0, unitBean.size() > 0 ? unitBean.get(0).getId() : -1);

            // The label shows the unit of the selection that is now current, whether kept or newly
            // built.
            tv_unit_name.setText(modelSelectedPackage.getQuantityUnit());

            EventBus.getDefault().post(modelSelectedPackage);


    }

    /**
     * Packed: hides the quantity field, tints the packed icon green and the loose one grey, then
     * posts a new PACKED selection.
     */
    @Click(R.id.ll_packed)
    public void onPackedSelect() {


            ll_loose_edit.setVisibility(View.GONE);


            // Clearing the field fires the text watcher first, so the old selection is set to
            // quantity 0 and posted before it is replaced.
            edt_quantity.setText("");
            iv_packed.setImageDrawable(context.getDrawable(R.drawable.notchecked));
            iv_packed.setColorFilter(ContextCompat.getColor(context, R.color.icons_8_muted_green_1), PorterDuff.Mode.SRC_IN);

            iv_loose.setImageDrawable(context.getDrawable(R.drawable.notchecked));
            iv_loose.setColorFilter(ContextCompat.getColor(context, R.color.radio_unselected), PorterDuff.Mode.SRC_IN);


            // The new selection keeps the id and name of the current one and drops its quantity
            // and unit.
            modelSelectedPackage = new ModelSelectedPackage(modelSelectedPackage.getId(),
                    categoryId, modelSelectedPackage.getName(), "PACKED",
                    0,
                    "",
                    0, -1);

            EventBus.getDefault().post(modelSelectedPackage);



    }

    /**
     * Opens a single-choice list of the unit names. Picking one stores that unit in the selection,
     * updates the label, posts the selection and closes the dialog.
     */
    @Click(R.id.ll_unit_selector)
    public void onUnitSelectorClick() {


        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(context.getString(R.string.quantity_selection_heading));


        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                context,
                android.R.layout.select_dialog_singlechoice);

        // Entries are added in unitBean order, so the index of the picked entry maps directly back
        // to unitBean.
        for (int i = 0; i < unitBean.size(); i++) {

            arrayAdapter.add(unitBean.get(i).getName() + "");

        }

        builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // The stored index is the item shown as checked when the list opens; -1 would leave none
        // checked.
        int quantityUnitIndex = modelSelectedPackage.getQuantityUnitIndex();

        DialogInterface.OnClickListener unitClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Name, id and index are set together so the three stay consistent with the chosen
                // unit.
                modelSelectedPackage.setQuantityUnit(unitBean.get(which).getName());
                modelSelectedPackage.setUnitId(unitBean.get(which).getId());
                modelSelectedPackage.setQuantityUnitIndex(which);
                tv_unit_name.setText(modelSelectedPackage.getQuantityUnit());
                EventBus.getDefault().post(modelSelectedPackage);
                dialog.dismiss();

            }
        };

        // single choice list of units, preselecting the current unit
        builder.setSingleChoiceItems(arrayAdapter, quantityUnitIndex, unitClickListener);

        builder.show();


    }
}
