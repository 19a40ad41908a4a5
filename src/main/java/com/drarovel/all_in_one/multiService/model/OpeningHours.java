/*
 * Holds a single open-now flag, false until set, with a getter and a setter.
 */
package com.drarovel.all_in_one.multiService.model;

class OpeningHours {

    private boolean openNow;

    public OpeningHours() {
    }

    public boolean getOpenNow() {
        return this.openNow;
    }

    public void setOpenNow(boolean openNow) {
        this.openNow = openNow;
    }
}
