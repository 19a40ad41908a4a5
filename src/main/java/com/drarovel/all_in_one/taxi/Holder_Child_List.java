/*
 * Draws one family-member row in ChildListActivity. After the PlaceHolderView library binds the
 * @View fields, setData fills in the name, phone and age. A tap on the delete area asks the
 * activity to delete the member by id, and a tap on the row itself returns that id through
 * getData; both store the id in child_id before forwarding. Like the driver row, it listens to its
 * own ApiManagerNew: it toggles a progress bar, removes itself when a fetch completes, and shows a
 * zero-result message as a snackbar.
 */
package com.drarovel.all_in_one.taxi;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.sam.placer.PlaceHolderView;

import unnamed.ErrorLogger2;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;
import com.google.android.material.snackbar.Snackbar;

@Layout(R.layout.child_list_item)
public class Holder_Child_List implements ApiManagerNew.APIFETCHER {

    private Context context;
    private Model_Child_List.DataBean mData;
    private final String TAG = "HolderFavouriteDriver";
    private SessionManager sessionManager;
    /**
     * Unlike the fields below, this one has no @View.
     */
    ProgressBar progressBar;
    @com.sam.placer.annotations.View(R.id.name)
    TextView name;
    @com.sam.placer.annotations.View(R.id.radio_button)
    RadioButton radio_button;
    @com.sam.placer.annotations.View(R.id.phone)
    TextView phone;
    @com.sam.placer.annotations.View(R.id.age)
    TextView age;
    @com.sam.placer.annotations.View(R.id.ll_item)
    LinearLayout ll_item;
    @com.sam.placer.annotations.View(R.id.ll_delete)
    LinearLayout ll_delete;
    View root_view;
    private PlaceHolderView placeHolderView;
    private ApiManagerNew apiManagerNew;
    String checkout_id;
    Activity activity;
    /**
     * Id of the last tapped member, set by either click handler before it calls the activity.
     */
    String child_id;
    /**
     * Row index set by the PlaceHolderView library.
     */
    @Position
    int pos;

    public Holder_Child_List(Context context, Model_Child_List.DataBean data, SessionManager sessionManager, View root_view, PlaceHolderView placeHolderView, String checkout_id, Activity activity) {
        this.context = context;
        this.mData = data;
        this.sessionManager = sessionManager;
        this.root_view = root_view;
        this.placeHolderView = placeHolderView;
        apiManagerNew = new ApiManagerNew(this, context);
        this.checkout_id = checkout_id;
        this.activity = activity;
    }


    @Resolve
    private void setData() {
        try {
            name.setText(""+mData.getName());
            phone.setText(""+mData.getPhoneNumber());
            // Concatenation turns the age into text, and a null value into "null".
            age.setText(""+mData.getAge());
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder(""), TAG);
        }
    }


    @Click(R.id.ll_delete)
    public void onClick() {
        // The row stays on screen here; the activity reloads the whole list after the server
        // confirms the delete.
        String id = ""+mData.getId();
        this.child_id = id;
        // Forwarded only when the host is ChildListActivity; in any other activity the tap does
        // nothing.
        if (activity instanceof ChildListActivity) {
            ((ChildListActivity) activity).deleteDriver(id);
        }
    }


    @Click(R.id.ll_item)
    public void onItemClick() {
        // Selecting a row sends its id back through getData, which also closes the list screen.
        String id = ""+mData.getId();
        this.child_id = id;
        if (activity instanceof ChildListActivity) {
            ((ChildListActivity) activity).getData(id);
        }
    }


    // status will be 0 when user call api
    @Override
    public void onAPIRunningState(int status, String task) {
        // 0 shows the progress bar; any other status hides it.
        if(status == 0)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFetchComplete(Object responce, String task) {
        // Any completed fetch on this row's own manager removes this row from the list.
        placeHolderView.removeView(Holder_Child_List.this);
    }

    @Override
    public void onFetchResultZero(String responce, String task) {
        // Shows the server's response text as a short snackbar anchored on the activity's root
        // view.
        Snackbar.make(root_view, "" + responce, Snackbar.LENGTH_SHORT).show();
    }
}
