/*
 * Shows the list of point-replacement offers in a vertical RecyclerView and lets the user redeem
 * one. onCreate builds the API manager and session, and onCreateView wires the views and adapter
 * and then requests the list, so both must have run before any request. Each API result comes back
 * through onFetchComplete or onFetchResultZero and is routed by its request tag: "SCORE_LIST"
 * fills the adapter and "scores_transactions" reports a redemption. Tapping a row asks for
 * confirmation and then posts that row's id. The server's reply is shown in a dialog whose OK
 * opens the taxi home activity.
 */
package com.drarovel.all_in_one.taxiNewDesigns.MyPoints.Fragments.NewReplacement;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.google.gson.Gson;

public class NewReplacementFragment extends BaseFragment implements ApiManagerNew.APIFETCHER {
   private PointsListAdapter mAdapter;
   /**
    * Last parsed offer list response, replaced on each successful "SCORE_LIST" result.
    */
   ModelFragmentPointsList modelFragmentActiveRideds;
   @BindView(R.id.place_holder)
   RecyclerView placeHolder;
   /**
    * Blocking loading dialog, created in onCreateView and shown or hidden by onAPIRunningState.
    */
   LoadingDialog progressDialog;
   @BindView(R.id.root)
   LinearLayoutCompat root;
   private SessionManager sessionManager;
   @BindView(R.id.tvNoRecordFound)
   TextView tvNoRecordFound;
   private ApiManagerNew apiManagerNew;
   private boolean isRunningLooading = false;
   private String TAG = "NewReplacement";

   /**
    * Requests the offer list with an empty parameter map. The result arrives asynchronously under
    * the tag "SCORE_LIST", which the two result callbacks use to route it. An exception thrown
    * while starting the call is logged with the fragment's tag instead of propagating.
    */
   private void callActiveAPI() {
      try {
         this.isRunningLooading = true;
         HashMap<String,String> params = new HashMap<>();
         ApiManagerNew manager = this.apiManagerNew;
         manager._post("SCORE_LIST", "api/user/scores_list", params, this.sessionManager);
      } catch (Exception e) {
         StringBuilder tag = new StringBuilder();
         tag.append("");
         tag.append(this.TAG);
         ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), tag.toString());
      }

   }

   /**
    * Static accessor the anonymous click listener in onCreateView uses to reach the adapter.
    */
   public static PointsListAdapter getAdapter(NewReplacementFragment fragment) {
      return fragment.mAdapter;
   }

   /**
    * Posts the id of the offer at the given adapter position under the tag "scores_transactions".
    * The position must still index a row in the adapter; otherwise getItem throws, and the
    * exception is logged instead of sending a request.
    */
   private void makeReplacement(int position) {
      try {
         this.isRunningLooading = true;
         HashMap<String,String> params = new HashMap<>();
         String id = this.mAdapter.getItem(position).getId();
         params.put("id", id);
         ApiManagerNew manager = this.apiManagerNew;
         manager._post("scores_transactions", "api/user/scores_transactions", params, this.sessionManager);
      } catch (Exception e) {
         StringBuilder tag = new StringBuilder();
         tag.append("");
         tag.append(this.TAG);
         ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), tag.toString());
      }

   }

   /**
    * Static entry point the confirmation dialog's OK button uses to start the redemption.
    */
   public static void performReplacement(NewReplacementFragment fragment, int position) {
      fragment.makeReplacement(position);
   }

   public static NewReplacementFragment newInstance() {
      return new NewReplacementFragment();
   }

   /**
    * Called by the API manager around each request. State 0 shows the loading dialog and any other
    * value dismisses it. Any exception is swallowed, so a dialog problem does not interrupt the
    * request.
    */
   @Override
   public void onAPIRunningState(int state, String tag) {
      try {
         if (state == 0) {
            this.progressDialog.showLoading();
         } else {
            this.progressDialog.dismiss();
         }
      } catch (Exception e) {
      }

   }

   /**
    * Runs before onCreateView, so the API manager and session exist by the time the list request
    * is made there.
    */
   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.apiManagerNew = new ApiManagerNew(this, this.getActivity());
      this.sessionManager = new SessionManager(this.getActivity());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      View view = inflater.inflate(R.layout.active_fragment, group, false);
      ButterKnife.bind(this, view);
      // The user cannot cancel the loading dialog, so it stays until onAPIRunningState dismisses
      // it.
      this.progressDialog = new LoadingDialog(this.getActivity());
      LoadingDialog dialog = this.progressDialog;
      dialog.setLoadingText(this.getResources().getString(R.string.loading));
      this.progressDialog.setCancelable(false);
      // Row taps open a confirmation prompt built from the tapped offer's scores and prices.
      this.mAdapter = new PointsListAdapter(this.getActivity(), new PointsListAdapter.ItemClickListener() {
         @Override
         public void onItemClick(View itemView, final int position) {
            String scores = NewReplacementFragment.getAdapter(NewReplacementFragment.this).getItem(position).getScores();
            String prices = NewReplacementFragment.getAdapter(NewReplacementFragment.this).getItem(position).getPrices();
            StringBuilder english = new StringBuilder();
            english.append("Are you sure you want to make replacement with scores: ");
            english.append(scores);
            english.append(" with prices: ");
            english.append(prices);
            english.append(" ?");
            String englishMessage = english.toString();
            StringBuilder arabic = new StringBuilder();
            arabic.append("هل انت  متاكد من استبدال ");
            arabic.append(scores);
            arabic.append(" نقطة مقابل ");
            arabic.append(prices);
            arabic.append(" دينار ؟ ");
            String arabicMessage = arabic.toString();
            // Only the "en" setting gets the English text; every other language value gets the
            // Arabic counterpart.
            String message = !(new SessionManager(NewReplacementFragment.this.getActivity())).getLanguage().equals("en")
                    ? arabicMessage : englishMessage;

            AlertDialog.Builder builder = new AlertDialog.Builder(NewReplacementFragment.this.getActivity());
            builder.setMessage(message);
            builder.setCancelable(false);
            // OK starts the redemption for the position captured when the row was tapped; No only
            // closes the dialog.
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialogInterface, int which) {
                  NewReplacementFragment.performReplacement(NewReplacementFragment.this, position);
               }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialogInterface, int which) {
               }
            });
            builder.show();
         }
      });
      // Orientation 1 is vertical, and the list is not reversed.
      LinearLayoutManager manager = new LinearLayoutManager(this.getActivity(), 1, false);
      this.placeHolder.setLayoutManager(manager);
      this.placeHolder.setItemAnimator(new DefaultItemAnimator());
      this.placeHolder.setAdapter(this.mAdapter);
      // The list request is sent last, after the adapter is attached, so the result has a list to
      // fill.
      this.callActiveAPI();
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   /**
    * Routes successful responses by tag and ignores any tag other than the two requests made here.
    * The response object is turned into a string before Gson parses it, so Gson parses whatever
    * the object's string form is.
    */
   @Override
   public void onFetchComplete(Object response, String tag) {
      if (!tag.equals("scores_transactions")) {
         if (tag.equals("SCORE_LIST")) {
            try {
               Gson gson = SingletonGson.getInstance();
               StringBuilder json = new StringBuilder();
               json.append("");
               json.append(response);
               ModelFragmentPointsList model = gson.fromJson(json.toString(), ModelFragmentPointsList.class);
               this.modelFragmentActiveRideds = model;
               List<ModelFragmentPointsList.DataBean> data = this.modelFragmentActiveRideds.getData();
               this.isRunningLooading = false;
               // addAll appends rather than replaces, so any rows already in the adapter stay
               // ahead of the new ones.
               this.mAdapter.addAll(data);
            } catch (Exception e) {
               StringBuilder logTag = new StringBuilder();
               logTag.append("");
               logTag.append(this.TAG);
               ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), logTag.toString());
            }
         }
      } else {
         try {
            // The result dialog needs the activity, so nothing is shown if the fragment is no
            // longer attached.
            if (this.getActivity() != null) {
               Gson gson = SingletonGson.getInstance();
               StringBuilder json = new StringBuilder();
               json.append("");
               json.append(response);
               ResponseCheckOut checkOut = gson.fromJson(json.toString(), ResponseCheckOut.class);
               AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
               String message = checkOut.getMessage();
               builder.setMessage(message);
               builder.setCancelable(false);
               // The dialog is not cancelable, so OK is the only way out; OK leaves for the taxi
               // home activity with the clear-task and clear-top flags.
               builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int which) {
                     NewReplacementFragment.this.startActivity((new Intent(NewReplacementFragment.this.getActivity(), NewTaxiHomeActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                  }
               });
               builder.show();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Handles requests that returned no result. An empty "SCORE_LIST" swaps the list for the
    * no-record text. Every other tag, including a redemption, just toasts the server message.
    */
   @Override
   public void onFetchResultZero(String message, String tag) {
      if (!tag.equals("scores_transactions")) {
         if (!tag.equals("SCORE_LIST")) {
            // Prefixing "" turns a null message into "null".
            Toast.makeText(this.getActivity(), "" + message, Toast.LENGTH_SHORT).show();
            return;
         }
         try {
            this.placeHolder.setVisibility(View.GONE);
            TextView noRecordView = this.tvNoRecordFound;
            // The null check guards the text view in case the bindings have been cleared.
            if (noRecordView != null) {
               noRecordView.setVisibility(View.VISIBLE);
            }
         } catch (Exception e) {
         }
         return;
      }
      Toast.makeText(this.getActivity(), "" + message, Toast.LENGTH_SHORT).show();
   }
}
