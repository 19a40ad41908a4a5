package com.drarovel.all_in_one.multiService.baseClass;

/**
 * Base of the screens that need the network (sign-up): the app's base screen, with its saved
 * language applied.
 */
public class BaseInternetCheckActivity extends BaseActivity {
}
