/*
 * Declares a package-private callback with one no-argument item click method.
 */
package com.drarovel.all_in_one.taxi.activities;

interface ClickListener{
    void ItemClick();
}
