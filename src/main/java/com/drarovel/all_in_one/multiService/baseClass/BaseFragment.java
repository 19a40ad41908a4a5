/*
 * Fragment base that, when created, makes a SessionManager for its context and saves the stored
 * language again through it.
 */
package com.drarovel.all_in_one.multiService.baseClass;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drarovel.all_in_one.multiService.utils.SessionManager;

public class BaseFragment extends Fragment {
    SessionManager sessionManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(getContext());
        sessionManager.setLanguage(sessionManager.getLanguage());


    }


}
