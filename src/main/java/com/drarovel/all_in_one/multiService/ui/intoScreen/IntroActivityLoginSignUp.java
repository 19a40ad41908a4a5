/*
 * Shows a two-page pager with registration at position 0 and login at position 1, and opens on
 * login. On creation it requests the storage permissions if they are missing. If the stored app
 * config enables phone registration, it asks Google Play services for a phone number hint, then
 * passes the chosen number to both page fragments after removing every "+962" substring. A
 * language picker saves the chosen locale in SessionManager and restarts through the splash
 * screen. The PagerAdapter constructor fills the two fragment fields, so it must run before
 * anything forwards a phone number to them.
 */
package com.drarovel.all_in_one.multiService.ui.intoScreen;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginFragment;
import com.drarovel.all_in_one.multiService.ui.signup.SignUpScreenFragment;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxiNewDesigns.SupportActivity;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tashila.pleasewait.PleaseWaitDialog;

public class IntroActivityLoginSignUp extends BaseActivity {

    /**
     * Created in onCreate, where its constructor also assigns newLoginFragment and
     * signUpScreenFragment.
     */
    PagerAdapter pagerAdapter;

    NewLoginFragment newLoginFragment;
    SignUpScreenFragment signUpScreenFragment;
    /**
     * Request code that onActivityResult matches for the credential-based phone hint result.
     */
    private static final int RESOLVE_HINT = 1011;

    PleaseWaitDialog progressDialog;

    SessionManager sessionManager;


    TabLayout viewpagertab;
    ViewPager2 container1;

    TextView tvEnglish;

    /**
     * Checked with AppUtils.hasPermissions and requested with request code 1 in onCreate when any
     * is missing.
     */
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches the started state. getPhone fires it, and this callback receives the
     * hint picker's result.
     */
    ActivityResultLauncher<IntentSenderRequest> phoneNumberHintIntentResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(), result -> {
                // Get phone number from intent.
                try {
                    // If reading the number from the result intent throws, the exception is only
                    // printed and neither fragment is updated.
                    sendPhoneNumberForFragment(Identity.getSignInClient(getApplicationContext()).getPhoneNumberFromIntent(result.getData()).replace("+962", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.into_sign_signup_layout);
        ButterKnife.bind(this);
        progressDialog = new PleaseWaitDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        sessionManager = new SessionManager(this);
        // The constructor also picks the fragment instances the pages will show, whether restored
        // or new.
        pagerAdapter = new PagerAdapter(this);

        container1.setAdapter(pagerAdapter);
        findViewById(R.id.customerSupport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(IntroActivityLoginSignUp.this, SupportActivity.class));
            }
        });
        new TabLayoutMediator(viewpagertab, container1, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Position 1 is labelled login and position 0 register, matching createFragment;
                // any other position gets an empty label.
                String tabName = position == 1 ? getString(R.string.login) : position == 0 ? getString(R.string.register) : "";
                tab.setText(tabName);
            }
        }).attach();
        if (!AppUtils.hasPermissions(this, PERMISSIONS)) {
            DrarovelLog.logI("TAG", "Checking Permission On Splash");
            ActivityCompat.requestPermissions(this, PERMISSIONS,
                    1);
        }
        // Any exception while reading the config chain is caught, and the phone hint is then
        // skipped.
        try {

            if (sessionManager.getAppConfig().getData().getRegister().isPhone()) {
                getPhone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.spinnerLanugage).setOnClickListener(view -> {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(IntroActivityLoginSignUp.this);
                builder.setTitle(R.string.select_language);
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(IntroActivityLoginSignUp.this, android.R.layout.select_dialog_singlechoice);
                // Names are added in config order, so the dialog's `which` index maps to the same
                // index in getLanguages() below.
                for (int k = 0; k < sessionManager.getAppConfig().getData().getLanguages().size(); k++) {
                    arrayAdapter.add("" + sessionManager.getAppConfig().getData().getLanguages().get(k).getName());
                }
                builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.setAdapter(arrayAdapter, (dialog, which) -> {

                    sessionManager.setUpdatedStringVersion("0.0");
                    sessionManager.setLanguage("" + sessionManager.getAppConfig().getData().getLanguages().get(which).getLocale());
                    sessionManager.setDefaultLanguage(sessionManager.getAppConfig().getData().getLanguages().get(which).getLocale());
                    // Starts the splash screen and finishes this activity so the screens are
                    // rebuilt after the new locale is saved.
                    startActivity(new Intent(IntroActivityLoginSignUp.this, MultiServiceSplashScreen.class));
                    finish();

                    dialog.dismiss();
                });
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Called after the mediator is attached, so the login tab is shown as selected when the
        // screen opens.
        container1.setCurrentItem(1);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Each fragment is updated only if its field is set, so the number fills whichever page the
     * user is on.
     */
    private void sendPhoneNumberForFragment(String phoneNumber) {
        if (newLoginFragment != null) {
            newLoginFragment.setPhoneNumber(phoneNumber);
        }
        if (signUpScreenFragment != null) {
            signUpScreenFragment.setPhoneNumber(phoneNumber);

        }
    }


    /**
     * Builds a hint request and asks the sign-in client for a pending intent. On success that
     * intent is launched through phoneNumberHintIntentResultLauncher, whose callback forwards the
     * number. Launch errors and task failures are only logged.
     */
    private void getPhone() {
        GetPhoneNumberHintIntentRequest request = GetPhoneNumberHintIntentRequest.builder().build();

        Identity.getSignInClient(this)
                .getPhoneNumberHintIntent(request)
                .addOnSuccessListener(
                        result -> {
                            try {
                                IntentSender intentSender = result.getIntentSender();
                                phoneNumberHintIntentResultLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
                            } catch (Exception e) {
                                Log.i("Error launching", "error occurred in launching Activity result");
                            }
                        })
                .addOnFailureListener(
                        e -> {
                            Log.i("Failure occurred", "Failure getting phone number");
                        });
    }

    /**
     * Handles only RESOLVE_HINT; other request codes just reach the superclass call. The phone
     * number is the credential's id with "+962" removed; a missing credential shows a short toast,
     * and a non-OK result or null data does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESOLVE_HINT:
                if (resultCode == RESULT_OK && data != null) {
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    if (credential != null) {
                        // String.replace removes every occurrence, not just a leading one; for
                        // example "+962791234567" becomes "791234567".
                        String phone = credential.getId().replace("+962", "");
                        newLoginFragment.setPhoneNumber(phone);
                        signUpScreenFragment.setPhoneNumber(phone);


                    } else {

                        Toast.makeText(IntroActivityLoginSignUp.this, "err", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
        }
    }


    /**
     * Switches the pager to the registration page and fills in the given number, relying on the
     * adapter constructor having set signUpScreenFragment.
     */
    public void setRegisterFragment(String phoneNumber) {
        container1.setCurrentItem(0);
        signUpScreenFragment.setPhoneNumber(phoneNumber);
    }


    /**
     * Returns the fragment instances chosen in its constructor (restored pages after recreation,
     * otherwise new ones), so the activity's fields refer to the pages it shows.
     */
    public class PagerAdapter extends FragmentStateAdapter {
        /**
         * Only the length is used here, so getItemCount returns 2; tab labels come from the
         * mediator in onCreate.
         */
        String[] fragmentsName = {getString(R.string.register), getString(R.string.login)};

        /**
         * After recreation the FragmentManager already holds the restored page fragments. Scanning
         * it replaces the fresh instances with those, so the activity's fields point at the pages
         * on screen. If the manager holds two fragments of the same type, the later one in its
         * list is kept.
         */
        public PagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            newLoginFragment = NewLoginFragment.newInstance();
            signUpScreenFragment = SignUpScreenFragment.newInstance();
            for (Fragment f : fragmentActivity.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewLoginFragment) newLoginFragment = (NewLoginFragment) f;
                else if (f instanceof SignUpScreenFragment) signUpScreenFragment = (SignUpScreenFragment) f;
            }
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 1 gives the login fragment; every other position gives the sign-up
            // fragment.
            if (position == 1)
                return newLoginFragment;
            return signUpScreenFragment;
        }

        @Override
        public int getItemCount() {
            return fragmentsName.length;
        }
    }
}
