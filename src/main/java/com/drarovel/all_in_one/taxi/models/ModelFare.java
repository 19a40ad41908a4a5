/*
 * Maps the receipt reply into one DataBean holding six blocks: ride info, the bottom button with
 * its payment options, a tip block, and three driver blocks for rating, vehicle rating and
 * favouriting. Most blocks pair their content with a visibility boolean, and most text comes with
 * its own colour and style strings, so the reply decides what is shown and how. Every nested
 * object is null when its key is absent and every boolean defaults to false, so a caller checks
 * the object before reading its flag.
 */
package com.drarovel.all_in_one.taxi.models;

import java.util.List;

/**
 * Reply of api/user/receipt: the holders of the receipt screen.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelFare {
    /**
     * Null if the reply has no data object; every accessor below needs it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each block getter returns null when its key is absent, so a missing block cannot be read
         * through isVisibility without a null check.
         */
        private HolderBottomButtonBean holder_bottom_button;
        private HolderDriverFavouriteBean holder_driver_favourite;
        private HolderDriverRatingBean holder_driver_rating;
        private HolderDriverVehicleRatingBean holder_driver_vehicle_rating;
        private HolderRideInfoBean holder_ride_info;
        private RideTipBean ride_tip;

        public HolderBottomButtonBean getHolder_bottom_button() {
            return holder_bottom_button;
        }

        public HolderDriverFavouriteBean getHolder_driver_favourite() {
            return holder_driver_favourite;
        }

        public HolderDriverRatingBean getHolder_driver_rating() {
            return holder_driver_rating;
        }

        public HolderDriverVehicleRatingBean getHolder_driver_vehicle_rating() {
            return holder_driver_vehicle_rating;
        }

        public HolderRideInfoBean getHolder_ride_info() {
            return holder_ride_info;
        }

        public RideTipBean getRide_tip() {
            return ride_tip;
        }

        /**
         * Describes the bottom button: its label, colours, an action string and the payment
         * choices offered with it.
         */
        public static class HolderBottomButtonBean {
            private String action;
            private String bottom_button_color;
            /**
             * Null rather than empty when the key is absent; each entry is one payment option.
             */
            private List<PaymentDataBean> payment_data;
            /**
             * An int here, while the tip block's payment_method_id is a String, so comparing the
             * two needs a conversion; a missing key reads as 0.
             */
            private int payment_method_id;
            private String text;
            private String text_color;

            public String getAction() {
                return action;
            }

            public String getBottom_button_color() {
                return bottom_button_color;
            }

            public List<PaymentDataBean> getPayment_data() {
                return payment_data;
            }

            public int getPayment_method_id() {
                return payment_method_id;
            }

            public String getText() {
                return text;
            }

            public String getText_color() {
                return text_color;
            }

            /**
             * One payment option; id and card_id are separate strings and either may be null.
             */
            public static class PaymentDataBean {
                private String card_id;
                private String icon;
                private String id;
                private String name;

                public String getCard_id() {
                    return card_id;
                }

                public String getIcon() {
                    return icon;
                }

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * Block for marking the driver as a favourite; its driver data type differs from the
         * rating block's.
         */
        public static class HolderDriverFavouriteBean {
            private DriverDataBeanX driver_data;
            private boolean visibility;

            public DriverDataBeanX getDriver_data() {
                return driver_data;
            }

            public boolean isVisibility() {
                return visibility;
            }

            public static class DriverDataBeanX {
                /**
                 * A missing key reads as false, the same as an explicit false.
                 */
                private boolean already_added;
                private String booking_id;
                /**
                 * Present here but not in DriverDataBean, so the favourite block is the one
                 * carrying the driver's id.
                 */
                private String driver_id;
                private String image;
                private String text;

                public boolean isAlready_added() {
                    return already_added;
                }

                public String getBooking_id() {
                    return booking_id;
                }

                public String getDriver_id() {
                    return driver_id;
                }

                public String getImage() {
                    return image;
                }

                public String getText() {
                    return text;
                }
            }
        }

        /**
         * Block for rating the driver: booking id, image and text, plus its own visibility flag.
         */
        public static class HolderDriverRatingBean {
            private DriverDataBean driver_data;
            private boolean visibility;

            public DriverDataBean getDriver_data() {
                return driver_data;
            }

            public boolean isVisibility() {
                return visibility;
            }

            public static class DriverDataBean {
                private String booking_id;
                private String image;
                private String text;

                public String getBooking_id() {
                    return booking_id;
                }

                public String getImage() {
                    return image;
                }

                public String getText() {
                    return text;
                }
            }
        }

        /**
         * Carries just a flag, which is false whenever the key is missing.
         */
        public static class HolderDriverVehicleRatingBean {
            private boolean visibility;

            public boolean isVisibility() {
                return visibility;
            }
        }

        /**
         * Ride summary: pickup and drop addresses, an optional list of extra drops, a circular
         * badge, left, right and value texts and rows of static values; each piece has a
         * visibility flag and most have colour and style strings.
         */
        public static class HolderRideInfoBean {
            private String circular_image;
            private boolean circular_image_visibility;
            private String circular_text;
            private String circular_text_color;
            private String circular_text_one;
            private String circular_text_style;
            private boolean circular_text_visibility;
            /**
             * drop_location holds one address and multiple_drop_location a list; this class does
             * not say which one a caller should prefer when both are set.
             */
            private String drop_location;
            private boolean drop_location_visibility;
            private String left_text;
            private String left_text_color;
            private String left_text_style;
            private boolean left_text_visibility;
            /**
             * Null when absent; each entry wraps only an address string.
             */
            private List<MultipleDropLocationBean> multiple_drop_location;
            private String pick_locaion;
            private boolean pick_location_visibility;
            private String right_text;
            private String right_text_color;
            private String right_text_style;
            private boolean right_text_visibility;
            /**
             * Null when absent; each entry is one row with highlighted, small and value text
             * parts.
             */
            private List<StaticValuesBean> static_values;
            /**
             * value_text has a style but, unlike the left and right texts, no colour field in this
             * block.
             */
            private String value_text;
            private String value_text_style;
            private boolean value_text_visibility;

            public String getCircular_image() {
                return circular_image;
            }

            public boolean isCircular_image_visibility() {
                return circular_image_visibility;
            }

            public String getCircular_text() {
                return circular_text;
            }

            public String getCircular_text_color() {
                return circular_text_color;
            }

            public String getCircular_text_one() {
                return circular_text_one;
            }

            public String getCircular_text_style() {
                return circular_text_style;
            }

            public boolean isCircular_text_visibility() {
                return circular_text_visibility;
            }

            public String getDrop_location() {
                return drop_location;
            }

            public boolean isDrop_location_visibility() {
                return drop_location_visibility;
            }

            public String getLeft_text() {
                return left_text;
            }

            public String getLeft_text_color() {
                return left_text_color;
            }

            public String getLeft_text_style() {
                return left_text_style;
            }

            public boolean isLeft_text_visibility() {
                return left_text_visibility;
            }

            public List<MultipleDropLocationBean> getMultiple_drop_location() {
                return multiple_drop_location;
            }

            public String getPick_locaion() {
                return pick_locaion;
            }

            public boolean isPick_location_visibility() {
                return pick_location_visibility;
            }

            public String getRight_text() {
                return right_text;
            }

            public String getRight_text_color() {
                return right_text_color;
            }

            public String getRight_text_style() {
                return right_text_style;
            }

            public boolean isRight_text_visibility() {
                return right_text_visibility;
            }

            public List<StaticValuesBean> getStatic_values() {
                return static_values;
            }

            public String getValue_text() {
                return value_text;
            }

            public String getValue_text_style() {
                return value_text_style;
            }

            public boolean isValue_text_visibility() {
                return value_text_visibility;
            }

            public static class MultipleDropLocationBean {
                private String address;

                public String getAddress() {
                    return address;
                }
            }

            /**
             * One row: three text parts, each with its own colour, style and visibility; the
             * highlighted part uses highlighted_style rather than a _text_style name.
             */
            public static class StaticValuesBean {
                private String highlighted_style;
                private String highlighted_text;
                private String highlighted_text_color;
                private boolean highlighted_visibility;
                private String small_text;
                private String small_text_color;
                private String small_text_style;
                private boolean small_text_visibility;
                private String value_text;
                private String value_text_color;
                private String value_text_style;
                /**
                 * Named without the underscore before visibility; as the JSON key it must keep
                 * this exact spelling, and the getter follows it.
                 */
                private boolean value_textvisibility;

                public String getHighlighted_style() {
                    return highlighted_style;
                }

                public String getHighlighted_text() {
                    return highlighted_text;
                }

                public String getHighlighted_text_color() {
                    return highlighted_text_color;
                }

                public boolean isHighlighted_visibility() {
                    return highlighted_visibility;
                }

                public String getSmall_text() {
                    return small_text;
                }

                public String getSmall_text_color() {
                    return small_text_color;
                }

                public String getSmall_text_style() {
                    return small_text_style;
                }

                public boolean isSmall_text_visibility() {
                    return small_text_visibility;
                }

                public String getValue_text() {
                    return value_text;
                }

                public String getValue_text_color() {
                    return value_text_color;
                }

                public String getValue_text_style() {
                    return value_text_style;
                }

                public boolean isValue_textvisibility() {
                    return value_textvisibility;
                }
            }
        }

        /**
         * Tip block: a visibility flag and a nested object with the payment method id.
         */
        public static class RideTipBean {
            private DataBeanX data;
            private boolean visibility;

            public DataBeanX getData() {
                return data;
            }

            public boolean isVisibility() {
                return visibility;
            }

            public static class DataBeanX {
                /**
                 * A String here, unlike the int payment_method_id of the bottom button.
                 */
                private String payment_method_id;

                public String getPayment_method_id() {
                    return payment_method_id;
                }
            }
        }
    }
}
