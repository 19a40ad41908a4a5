/*
 * Mutable holder for two strings, Navigation and script, reached only through plain getters and
 * setters; both start null.
 */
package com.drarovel.all_in_one.taxi.models;

public class ModelPaymentoptionevent {


    private String Navigation,script;

    public String getNavigation() {
        return Navigation;
    }

    public String getScript() {
        return script;
    }

    public void setNavigation(String navigation) {
        Navigation = navigation;
    }

    public void setScript(String script) {
        this.script = script;
    }
}
