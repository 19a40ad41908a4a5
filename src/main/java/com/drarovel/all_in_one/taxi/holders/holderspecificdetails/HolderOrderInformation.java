/*
 * Shows an order's number, customer mobile number and note, hiding each one whose trimmed value is
 * empty, and wires two icons to contact that number. The call icon opens the phone dialer with the
 * number filled in. The WhatsApp icon builds an international number and opens a WhatsApp chat
 * with a preset message, or sends the user to the store page when WhatsApp is absent. Click
 * handlers read the bean again at click time, so they use whatever number it holds then.
 */
package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.models.ModelSpecificTripDetails;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_order_info_layout)
public class HolderOrderInformation {
    private final String TAG = "HolderOrderInformation";
    private Context context;
    private ModelSpecificTripDetails.DataBeanXXXXXX.OrderInfoBean data;


    @com.sam.placer.annotations.View(R.id.orderNumberValue)
    TextView orderNumberValue;


    @com.sam.placer.annotations.View(R.id.mobileNumberValue)
    TextView mobileNumberValue;


    @com.sam.placer.annotations.View(R.id.noteValue)
    TextView noteValue;

    @com.sam.placer.annotations.View(R.id.call)
    ImageView call;
    @com.sam.placer.annotations.View(R.id.whatsUpAction)
    ImageView whatsUpAction;


    LayoutInflater mInflater;

    public HolderOrderInformation(Context context, ModelSpecificTripDetails.DataBeanXXXXXX.OrderInfoBean data) {
        this.context = context;
        this.data = data;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    private void onCallClick(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; a stored value of " 0123 " becomes tel:0123.
        if (!data.getMobileNumber().trim().equals("")) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + data.getMobileNumber().trim()));
            context.startActivity(callIntent);
        }
    }

    private void onWhatsAppClick(View view) {
        // A blank number does nothing; for a stored 0123 the chat opens for +962123 with the
        // bean's first WhatsApp message.
        if (!data.getMobileNumber().trim().equals("")) {
            // Replaces the leading digit of the local number with the +962 country code
            openWhatsApp("+962" + data.getMobileNumber().trim().substring(1), data.getWhatsappMessage1().trim());
        }
    }

    @Resolve
    private void setData() {
        // Each of the three fields is shown only when its trimmed value is non-empty; trim is
        // called directly, so a null value throws here.
        if (!data.getMobileNumber().trim().equals("")) {
            mobileNumberValue.setText(data.getMobileNumber().trim());
            mobileNumberValue.setVisibility(View.VISIBLE);
        } else {
            mobileNumberValue.setVisibility(View.GONE);
        }

        if (!data.getNote().trim().equals("")) {
            // The note is displayed untrimmed, unlike the mobile and order numbers.
            noteValue.setText(data.getNote());
            noteValue.setVisibility(View.VISIBLE);
        } else {
            noteValue.setVisibility(View.GONE);
        }
        if (!data.getOrderNumber().trim().equals("")) {
            orderNumberValue.setText(data.getOrderNumber().trim());
            orderNumberValue.setVisibility(View.VISIBLE);
        } else {
            orderNumberValue.setVisibility(View.GONE);
        }
        call.setOnClickListener(view -> onCallClick(view));
        whatsUpAction.setOnClickListener(view -> onWhatsAppClick(view));
    }


    /**
     * getPackageInfo throws when the package is absent, so any exception counts as not installed.
     */
    private boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (Exception e) {
            e.printStackTrace();
            app_installed = false;
        }
        return app_installed;
    }

    private void openWhatsApp(String smsNumber, String msg) {


        SessionManager sessionManager = new SessionManager(context);
        String name = sessionManager.getUserDetails().get("user_first_name");
        String emial = sessionManager.getUserDetails().get("user_last_name");
        if (whatsappInstalledOrNot("com.whatsapp")) {
            try {
                PackageManager packageManager = context.getPackageManager();
                Intent i = new Intent(Intent.ACTION_VIEW);


                // Uri.encode percent-escapes the message, so hi there is sent as hi%20there; the
                // phone number is inserted as given.
                String url = "https://api.whatsapp.com/send?phone=" + smsNumber + "&text=" + Uri.encode(msg);

                i.setPackage("com.whatsapp");
                i.setData(Uri.parse(url));
                // Starting only when some activity resolves keeps a missing handler from throwing
                // ActivityNotFoundException.
                if (i.resolveActivity(packageManager) != null) {
                    context.startActivity(i);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        } else {
            try {
                // If no app handles market URIs, startActivity throws and the catch still shows
                // the same toast.
                Uri uri = Uri.parse("market://details?id=com.whatsapp");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(goToMarket);
                Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();

            }

        }
    }


}
