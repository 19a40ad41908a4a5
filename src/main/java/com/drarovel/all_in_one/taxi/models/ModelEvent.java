/*
 * Mutable holder for three string values tied to a card and a payment option; it has no
 * constructor or logic, so all three stay null until their setters are called.
 */
package com.drarovel.all_in_one.taxi.models;

public class ModelEvent {

  private String     card_id, payment_option, payment_option_name;

    public String getCard_id() {
        return card_id;
    }

    public String getPayment_option() {
        return payment_option;
    }

    public String getPayment_option_name() {
        return payment_option_name;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setPayment_option(String payment_option) {
        this.payment_option = payment_option;
    }

    public void setPayment_option_name(String payment_option_name) {
        this.payment_option_name = payment_option_name;
    }
}
