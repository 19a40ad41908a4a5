/*
 * Holds the payment options reply: two flags, credit_button and wallet_button, beside a list of
 * option entries, each with an int id, a name, an icon, a message, a card_id and an action flag.
 */
package com.drarovel.all_in_one.taxi.models;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelPaymentOptions {
    private boolean credit_button;
    private List<DataBean> data;
    private boolean wallet_button;

    public boolean isCredit_button() {
        return credit_button;
    }

    public List<DataBean> getData() {
        return data;
    }

    public boolean isWallet_button() {
        return wallet_button;
    }

    public static class DataBean {
        /**
         * Like the top-level flags, action reads false when its key is absent.
         */
        private boolean action;
        private String card_id;
        private String icon;
        private int id;
        private String message;
        private String name;

        public boolean isAction() {
            return action;
        }

        public String getCard_id() {
            return card_id;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public String getName() {
            return name;
        }
    }
}
