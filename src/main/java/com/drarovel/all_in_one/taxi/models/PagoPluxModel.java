/*
 * Serializable holder of settings: the constructor fixes nine values that cannot change
 * afterwards, and every other setting starts at an empty or false default and can be changed later
 * through setters. The getters return stored values as they are, with no checks or conversions, so
 * any validation is left to whatever reads the model.
 */
package com.drarovel.all_in_one.taxi.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PagoPluxModel implements Serializable {
    /**
     * These nine fields are final and set only in the constructor, so they have no setters; a
     * different value needs a new instance.
     */
    private final boolean payboxProduction;
    private final String payboxRemail;
    private final String payboxBase0;
    /**
     * payboxBase12 is a double while payboxBase0 is a String, so the two are read and passed on in
     * different forms.
     */
    private final double payboxBase12;
    private final String payboxSendname;
    private final String payboxSendmail;
    private final String payboxRename;
    private final String payboxDescription;
    private final String payboxDirection;
    private String payboxEnvironment;
    /**
     * Starts as an empty ArrayList, which is serializable; a list passed to setPayboxRequired
     * replaces it by reference and must itself be serializable for this object to serialize.
     */
    private List<String> payboxRequired;
    private String payBoxClientName;
    private String payBoxClientPhone;
    private String payBoxClientIdentification;
    private boolean payboxRecurrent;
    /**
     * Stays 0 until setPayboxIdPlan is called.
     */
    private int payboxIdPlan;
    private boolean payboxPermitirCalendarizar;
    private boolean payboxPagoInmediato;
    private boolean payboxCobroPrueba;

    /**
     * Arguments are stored unchanged, including nulls; no value is checked.
     */
    public PagoPluxModel(boolean payboxProduction, String payboxRemail, String payboxBase0, double payboxBase12, String payboxSendname, String payboxSendmail, String payboxRename, String payboxDescription, String payboxDirection) {
        this.payboxProduction = payboxProduction;
        this.payboxRemail = payboxRemail;
        this.payboxBase0 = payboxBase0;
        this.payboxBase12 = payboxBase12;
        this.payboxSendname = payboxSendname;
        this.payboxSendmail = payboxSendmail;
        this.payboxRename = payboxRename;
        this.payboxDescription = payboxDescription;
        this.payboxDirection = payboxDirection;

        // The mutable fields get explicit defaults so a new instance returns empty strings, an
        // empty list, 0 or false from its getters rather than null.
        payboxEnvironment = "";
        payboxRequired = new ArrayList<>();
        payBoxClientName = "";
        payBoxClientPhone = "";
        payBoxClientIdentification = "";
        payboxRecurrent = false;
        payboxIdPlan = 0;
        payboxPermitirCalendarizar = false;
        payboxPagoInmediato = false;
        payboxCobroPrueba = false;
    }

    public String getPayBoxClientIdentification() {
        return payBoxClientIdentification;
    }

    public String getPayBoxClientName() {
        return payBoxClientName;
    }

    public String getPayBoxClientPhone() {
        return payBoxClientPhone;
    }

    public String getPayboxBase0() {
        return payboxBase0;
    }

    public double getPayboxBase12() {
        return payboxBase12;
    }

    public String getPayboxDescription() {
        return payboxDescription;
    }

    public String getPayboxDirection() {
        return payboxDirection;
    }

    public String getPayboxEnvironment() {
        return payboxEnvironment;
    }

    public int getPayboxIdPlan() {
        return payboxIdPlan;
    }

    public String getPayboxRemail() {
        return payboxRemail;
    }

    public String getPayboxRename() {
        return payboxRename;
    }

    /**
     * Returns the internal list itself, so adding to it changes this model's state.
     */
    public List<String> getPayboxRequired() {
        return payboxRequired;
    }

    public String getPayboxSendmail() {
        return payboxSendmail;
    }

    public String getPayboxSendname() {
        return payboxSendname;
    }

    public boolean isPayboxCobroPrueba() {
        return payboxCobroPrueba;
    }

    public boolean isPayboxPagoInmediato() {
        return payboxPagoInmediato;
    }

    public boolean isPayboxPermitirCalendarizar() {
        return payboxPermitirCalendarizar;
    }

    public boolean isPayboxProduction() {
        return payboxProduction;
    }

    public boolean isPayboxRecurrent() {
        return payboxRecurrent;
    }

    public void setPayBoxClientIdentification(String payBoxClientIdentification) {
        this.payBoxClientIdentification = payBoxClientIdentification;
    }

    public void setPayBoxClientName(String payBoxClientName) {
        this.payBoxClientName = payBoxClientName;
    }

    public void setPayBoxClientPhone(String payBoxClientPhone) {
        this.payBoxClientPhone = payBoxClientPhone;
    }

    public void setPayboxCobroPrueba(boolean payboxCobroPrueba) {
        this.payboxCobroPrueba = payboxCobroPrueba;
    }

    public void setPayboxEnvironment(String payboxEnvironment) {
        this.payboxEnvironment = payboxEnvironment;
    }

    public void setPayboxIdPlan(int payboxIdPlan) {
        this.payboxIdPlan = payboxIdPlan;
    }

    public void setPayboxPagoInmediato(boolean payboxPagoInmediato) {
        this.payboxPagoInmediato = payboxPagoInmediato;
    }

    public void setPayboxPermitirCalendarizar(boolean payboxPermitirCalendarizar) {
        this.payboxPermitirCalendarizar = payboxPermitirCalendarizar;
    }

    public void setPayboxRecurrent(boolean payboxRecurrent) {
        this.payboxRecurrent = payboxRecurrent;
    }

    /**
     * Stores the caller's list without copying; passing null makes getPayboxRequired return null
     * afterwards.
     */
    public void setPayboxRequired(List<String> payboxRequired) {
        this.payboxRequired = payboxRequired;
    }
}
