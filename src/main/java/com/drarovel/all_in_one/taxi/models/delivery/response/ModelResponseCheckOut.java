/*
 * Holds the checkout reply: message and result strings plus a data block with the booking id, the
 * estimate bill and its receipt lines, the pick-up and drop addresses, the chosen packages, the
 * request type, the payment method id and the vehicle details. Every nested class also implements
 * Serializable, which Java serialization needs across the whole object graph; a nested class
 * without it would make writing the object throw NotSerializableException. Gson fills the fields
 * by key, and the classes expose only getters.
 */
package com.drarovel.all_in_one.taxi.models.delivery.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the delivery checkout calls. It travels between screens as a Serializable extra.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelResponseCheckOut implements Serializable {
    private DataBean data;
    private String message;
    private String result;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public static class DataBean implements Serializable {
        /**
         * The mover charge is a string, kept apart from its enable flag, which reads false when
         * absent.
         */
        private String additional_mover_charge;
        private boolean additional_mover_enable;
        /**
         * The bill and every receipt value stay strings as sent, so nothing here checks that the
         * lines add up to it.
         */
        private String estimate_bill;
        /**
         * Each receipt line pairs a highlighted label with a value text.
         */
        private List<EstimateReceiptBean> estimate_receipt;
        /**
         * An int id; it reads 0 when the key is absent.
         */
        private int id;
        private LocationBean location;
        private List<PackagesBean> packages;
        private RequestTypeBean request_type;
        private SelectedPaymentMethodBean selectedPaymentMethod;
        private VehicleDetailsBean vehicle_details;

        public String getAdditional_mover_charge() {
            return additional_mover_charge;
        }

        public boolean getAdditional_mover_enable() {
            return additional_mover_enable;
        }

        public String getEstimate_bill() {
            return estimate_bill;
        }

        public List<EstimateReceiptBean> getEstimate_receipt() {
            return estimate_receipt;
        }

        public int getId() {
            return id;
        }

        public LocationBean getLocation() {
            return location;
        }

        public List<PackagesBean> getPackages() {
            return packages;
        }

        public RequestTypeBean getRequest_type() {
            return request_type;
        }

        public SelectedPaymentMethodBean getSelectedPaymentMethod() {
            return selectedPaymentMethod;
        }

        public VehicleDetailsBean getVehicle_details() {
            return vehicle_details;
        }

        public static class EstimateReceiptBean implements Serializable {
            private String highlighted_text;
            private String value_text;

            public String getHighlighted_text() {
                return highlighted_text;
            }

            public String getValue_text() {
                return value_text;
            }
        }

        public static class LocationBean implements Serializable {
            /**
             * Drop and pick-up share PlaceBean, which reaches the name through address then
             * NameBean, so reading a name means drop.getAddress().getName() with a null check at
             * each step.
             */
            private PlaceBean drop;
            private PlaceBean pickup;

            public PlaceBean getDrop() {
                return drop;
            }

            public PlaceBean getPickup() {
                return pickup;
            }

            /** The drop or pick-up point: its address's name. */
            public static class PlaceBean implements Serializable {
                private NameBean address;

                public NameBean getAddress() {
                    return address;
                }
            }
        }

        /** An address or unit, of which the app reads only the name. */
        public static class NameBean implements Serializable {
            /**
             * NameBean serves both place addresses and package units, so a change to it touches
             * both.
             */
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class PackagesBean implements Serializable {
            private String category_name;
            private String good_name;
            /**
             * qty is a string here, while ModelSelectedPackage keeps quantity as a double.
             */
            private String qty;
            private String type;
            private NameBean unit;

            public String getCategory_name() {
                return category_name;
            }

            public String getGood_name() {
                return good_name;
            }

            public String getQty() {
                return qty;
            }

            public String getType() {
                return type;
            }

            public NameBean getUnit() {
                return unit;
            }
        }

        public static class RequestTypeBean implements Serializable {
            /**
             * Date and time come as separate strings, with type beside them; this class fixes no
             * format.
             */
            private String date;
            private String time;
            private String type;

            public String getDate() {
                return date;
            }

            public String getTime() {
                return time;
            }

            public String getType() {
                return type;
            }
        }

        public static class SelectedPaymentMethodBean implements Serializable {
            /**
             * The payment method id is a string, unlike the int ids in ModelPaymentOptions.
             */
            private String id;

            public String getId() {
                return id;
            }
        }

        public static class VehicleDetailsBean implements Serializable {
            private String icon;
            private String name;
            /**
             * The weight is a string as sent, with no unit attached here.
             */
            private String weight;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getWeight() {
                return weight;
            }
        }
    }
}
