/*
 * Loads family members from api/user/ListFamilyMember into a PlaceHolderView and shows a loading
 * dialog while any request runs. Callbacks are routed by task tag: "CHILD_DETAILS" rebuilds the
 * rows, and "DELETE CHILD" shows the server message and then requests the list again. Rows call
 * back into deleteDriver or getData, and getData returns the chosen child_id to the caller. Adding
 * a member opens AddChildDetail with request code 100, and the list reloads when that screen
 * returns.
 */
package com.drarovel.all_in_one.taxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;

public class ChildListActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    @BindView(R.id.placeholder) PlaceHolderView placeholder;
    @BindView(R.id.swiperefreshLayout) SwipeRefreshLayout swiperefreshLayout;
    @BindView(R.id.no_member) TextView no_member;
    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.add_child) LinearLayout add_child;
    @BindView(R.id.root) RelativeLayout root;
    /**
     * Modal dialog (not cancelable) shown and hidden by onAPIRunningState around each request.
     */
    LoadingDialog progressDialog;
    /**
     * Holds the latest list response; each "CHILD_DETAILS" result replaces it.
     */
    Model_Child_List model_child_list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_list);
        ButterKnife.bind(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        try {
            HashMap<String, String> map = new HashMap<>();
            // The list request carries no parameters of its own, so the map is empty.
            apiManagerNew._post("CHILD_DETAILS", "api/user/ListFamilyMember",map, sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e,new StringBuilder("Exception caught while calling API "),"**CHILDLIST");
        }
        add_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is what onActivityResult matches in order to reload the list.
                startActivityForResult(new Intent(ChildListActivity.this, AddChildDetail.class),100);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Posts the given id under the key "id" with task "DELETE CHILD"; the row is not removed here,
     * because the list is rebuilt from the server after a successful delete.
     */
    public void deleteDriver(String driver_id)
    {
        Log.d("**driver_id",driver_id);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", driver_id);
            apiManagerNew._post("DELETE CHILD", "api/user/DeleteFamilyMember",map, sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e,new StringBuilder("Exception caught while calling API "),"**CHILDLIST");
        }
    }

    /**
     * Returns child_id to the caller with result code 113, then closes the screen.
     */
    public void getData(String child_id)
    {
        Log.d("**driver_id",child_id);
        Intent intent = new Intent();
        intent.putExtra("child_id", child_id);
        setResult(113, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so even a cancelled add reloads the list.
        if (requestCode == 100)
        {
            try {
                HashMap<String, String> map = new HashMap<>();
                apiManagerNew._post("CHILD_DETAILS", "api/user/ListFamilyMember",map, sessionManager);
            } catch (Exception e) {
                ErrorLogger2.logException(e,new StringBuilder("Exception caught while calling API "),"**CHILDLIST");
            }
        }
    }



    // status will be 0 when user call api
    @Override
    public void onAPIRunningState(int status, String task) {
        if(status == 0){
            progressDialog.show();
        } else {
            // Dismisses only when the dialog reports it is showing.
            if(progressDialog.isVisible())
                progressDialog.dismiss();
        }
    }

    @Override
    public void onFetchComplete(Object responce, String task) {
        Log.d("**CHILD LIST==",""+responce);
        // The tags compared here must match exactly the strings passed to _post, including the
        // space in "DELETE CHILD".
        if (task.equals("CHILD_DETAILS")){
            model_child_list = ErrorLogger2.parseJson("",responce,
                    SingletonGson.getInstance(), Model_Child_List.class);
            if (model_child_list.getResult().equals("1")) {
                no_member.setVisibility(View.GONE);
                // Clearing first stops a reload from appending duplicates: if three members shrink
                // to two after a delete, the screen shows two rows rather than five.
                placeholder.removeAllViews();
                placeholder.getViewAdapter().notifyDataSetChanged();
                for (int i=0;i<model_child_list.getData().size();i++){
                    // Passes the "checkout" extra, which becomes the text "null" when this screen
                    // was opened without it.
                    placeholder.addView(new Holder_Child_List(ChildListActivity.this, model_child_list.getData().get(i), sessionManager, root, placeholder, ""+getIntent().getStringExtra("checkout"),ChildListActivity.this));
                }
            }
        }
        if (task.equals("DELETE CHILD")){
            Model_ChildList_Delete Model_ChildList_Delete = ErrorLogger2.parseJson("",responce,
                    SingletonGson.getInstance(), Model_ChildList_Delete.class);
            // After a successful delete the list is requested again, and that reply comes back
            // through the "CHILD_DETAILS" branch above.
            if (Model_ChildList_Delete.getResult().equals("1")) {
                Toast.makeText(ChildListActivity.this, "" + Model_ChildList_Delete.getMessage(), Toast.LENGTH_SHORT).show();
                try {
                    HashMap<String, String> map = new HashMap<>();
                    apiManagerNew._post("CHILD_DETAILS", "api/user/ListFamilyMember",map, sessionManager);
                } catch (Exception e) {
                    ErrorLogger2.logException(e,new StringBuilder("Exception caught while calling API "),"**CHILDLIST");
                }
            }
        }
    }

    @Override
    public void onFetchResultZero(String responce,String task) {
        // The empty text shows for a zero result on any task, but rows are cleared only for the
        // list task; so when the reload after deleting the last member reports zero results, that
        // last row is removed.
        no_member.setVisibility(View.VISIBLE);
        if (task.equals("CHILD_DETAILS")) placeholder.removeAllViews();
    }

    @Override
    public void onResume() {
        // Nothing is reloaded on resume; the list refreshes only after the add screen returns or
        // after a delete.
        super.onResume();
    }
}
