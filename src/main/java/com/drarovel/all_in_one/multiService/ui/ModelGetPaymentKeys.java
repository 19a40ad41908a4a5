/*
 * Data holder shaped like an API response: three top-level strings (result, message, version) plus
 * a list of DataBean entries. Each DataBean pairs a payment_gateway_provider string with one
 * DataBeans object of gateway settings. Every accessor only stores or returns its field, with no
 * validation, so any field stays null until it is set.
 */
package com.drarovel.all_in_one.multiService.ui;

import java.util.List;

public class ModelGetPaymentKeys {

    /**
     * Null until setData is called. The setter keeps the caller's list reference, and the getter
     * hands back that same list.
     */
    private List<DataBean> data;
    private String message;
    private String result;
    private String version;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getVersion() {
        return version;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * One entry per provider in the response list. Its settings sit in the nested DataBeans
     * object, which is null until setData runs.
     */
    public static class DataBean {

        private DataBeans data;
        /**
         * Has no access modifier, so code in this package can read or write it directly as well as
         * through the accessors.
         */
        String payment_gateway_provider;

        public DataBeans getData() {
            return data;
        }

        public String getPayment_gateway_provider() {
            return payment_gateway_provider;
        }

        public void setData(DataBeans data) {
            this.data = data;
        }

        public void setPayment_gateway_provider(String payment_gateway_provider) {
            this.payment_gateway_provider = payment_gateway_provider;
        }
    }

    /**
     * All nine settings are plain strings with package access. There are no defaults, so an unset
     * value reads back as null and callers must check for it.
     */
    public static class DataBeans {

        String api_public_key;
        String api_secret_key;
        String callback_url;
        String additional_data;
        String payment_redirect_url;
        String gateway_condition;
        String auth_token;
        String payment_step;
        String tokenization_url;

        public String getApi_public_key() {
            return api_public_key;
        }

        public String getApi_secret_key() {
            return api_secret_key;
        }

        public String getCallback_url() {
            return callback_url;
        }

        public String getAdditional_data() {
            return additional_data;
        }

        public String getPayment_redirect_url() {
            return payment_redirect_url;
        }

        public String getGateway_condition() {
            return gateway_condition;
        }

        public String getAuth_token() {
            return auth_token;
        }

        public String getPayment_step() {
            return payment_step;
        }

        public String getTokenization_url() {
            return tokenization_url;
        }

        public void setApi_public_key(String api_public_key) {
            this.api_public_key = api_public_key;
        }

        public void setApi_secret_key(String api_secret_key) {
            this.api_secret_key = api_secret_key;
        }

        public void setCallback_url(String callback_url) {
            this.callback_url = callback_url;
        }

        public void setAdditional_data(String additional_data) {
            this.additional_data = additional_data;
        }

        public void setPayment_redirect_url(String payment_redirect_url) {
            this.payment_redirect_url = payment_redirect_url;
        }

        public void setGateway_condition(String gateway_condition) {
            this.gateway_condition = gateway_condition;
        }

        public void setAuth_token(String auth_token) {
            this.auth_token = auth_token;
        }

        public void setPayment_step(String payment_step) {
            this.payment_step = payment_step;
        }

        public void setTokenization_url(String tokenization_url) {
            this.tokenization_url = tokenization_url;
        }
    }
}
