/*
 * Holds a parsed delivery-details response: a result string plus one data object that carries two
 * lists, the drop-off entries and the product entries. Gson fills the private fields by
 * reflection, matching each field name to a JSON key, so renaming a field stops it from being
 * filled. The classes only expose getters and never set or check anything. A key missing from the
 * JSON leaves objects, strings and lists null, id 0 and details_fill_status false.
 */
package com.drarovel.all_in_one.delivery;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelDeliveryDetails {
    private DataBean data;
    private String result;

    public DataBean getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public static class DataBean {
        /**
         * One entry per drop point, each with its receiver, location, notes and two product image
         * strings.
         */
        private List<DeliveryDropDetailsBean> delivery_drop_details;
        private List<ProductListBean> product_list;

        public List<DeliveryDropDetailsBean> getDelivery_drop_details() {
            return delivery_drop_details;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public static class DeliveryDropDetailsBean {
            private String additional_notes;
            /**
             * A boolean here, so the JSON value must be true or false; an absent key reads as
             * false.
             */
            private boolean details_fill_status;
            private String drop_location;
            /**
             * An int here but a String in ProductListBean, so the two kinds of id need a
             * conversion before they can be compared.
             */
            private int id;
            private String product_image_one;
            private String product_image_two;
            private String receiver_name;
            private String receiver_phone;

            public String getAdditional_notes() {
                return additional_notes;
            }

            public boolean isDetails_fill_status() {
                return details_fill_status;
            }

            public String getDrop_location() {
                return drop_location;
            }

            public int getId() {
                return id;
            }

            public String getProduct_image_one() {
                return product_image_one;
            }

            public String getProduct_image_two() {
                return product_image_two;
            }

            public String getReceiver_name() {
                return receiver_name;
            }

            public String getReceiver_phone() {
                return receiver_phone;
            }
        }

        /**
         * Has the same three fields as ModelProductList.DataBean but is a separate type, so a list
         * of one cannot be passed where the other is expected.
         */
        public static class ProductListBean {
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
}
