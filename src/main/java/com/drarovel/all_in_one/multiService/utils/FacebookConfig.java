/*
 * Static fields shared across the process, so any screen reads what the sign-in wrote; they reset
 * to empty if the process restarts.
 */
package com.drarovel.all_in_one.multiService.utils;

/**
 * The Facebook profile of the user who signed in with Facebook, kept for FacebookSignUpActivity.
 * Empty until a Facebook sign-in fills it.
 */
public class FacebookConfig {
    public static String facebook_ID = "";
    public static String facebook_Mail = "";
    public static String facebook_firstname = "";
    public static String facebook_Lastname = "";
    public static String facebook_Image = "";
}
