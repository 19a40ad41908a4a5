/*
 * Holds a parsed product-list response: a result string and a list of products, each with its id,
 * name and weight unit as text. Gson matches each field name to its JSON key.
 */
package com.drarovel.all_in_one.delivery;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelProductList {
    /**
     * Null, not an empty list, when the response has no "data" key.
     */
    private List<DataBean> data;
    private String result;

    public List<DataBean> getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public static class DataBean {
        private String id;
        private String product_name;
        private String weight_unit;

        public String getId() {
            return id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getWeight_unit() {
            return weight_unit;
        }
    }
}
