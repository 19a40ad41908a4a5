/*
 * Maps one page of wallet transactions. The data object holds the balances, referral figures, a
 * balance message and a list of recent transactions, and next_page_url points to the following
 * page. Every amount stays a String, as the server sends it.
 */
package com.drarovel.all_in_one.multiService.model;

import java.util.List;

/**
 * Reply of api/user/wallet/transaction.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelWalletBalance {
    private DataBean data;
    /**
     * Link to the next page of transactions; null when the reply carries no next_page_url key.
     */
    private String next_page_url;

    public DataBean getData() {
        return data;
    }

    public String getNext_page_url() {
        return next_page_url;
    }

    public static class DataBean {
        private String ad_balance;
        private String balanced_msg;
        /**
         * Spelled exactly as its JSON key; renaming the field would leave the list null after
         * parsing.
         */
        private List<RecentTransactoinBean> recent_transactoin;
        private String referal_amount;
        private String referal_count;
        private String wallet_balance;

        public String getAd_balance() {
            return ad_balance;
        }

        public String getBalanced_msg() {
            return balanced_msg;
        }

        public List<RecentTransactoinBean> getRecent_transactoin() {
            return recent_transactoin;
        }

        public String getReferal_amount() {
            return referal_amount;
        }

        public String getReferal_count() {
            return referal_count;
        }

        public String getWallet_balance() {
            return wallet_balance;
        }

        public static class RecentTransactoinBean {
            private String amount;
            /**
             * The two counterparty fields are mapped independently, and either is null when its
             * key is absent.
             */
            private String amount_received_from;
            private String amount_transferred_to;
            private String date;
            private String icon;
            private String transaction_name;
            /**
             * Colour for showing the amount, kept as the raw String from the reply; parsing it is
             * left to the view code.
             */
            private String value_color;

            public String getAmount() {
                return amount;
            }

            public String getAmount_received_from() {
                return amount_received_from;
            }

            public String getAmount_transferred_to() {
                return amount_transferred_to;
            }

            public String getDate() {
                return date;
            }

            public String getIcon() {
                return icon;
            }

            public String getTransaction_name() {
                return transaction_name;
            }

            public String getValue_color() {
                return value_color;
            }
        }
    }
}
