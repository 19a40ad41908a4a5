/*
 * Nested data classes for a response made of a result string, a message and a data block; the data
 * block groups five holders (ride info, bottom button, driver rating, vehicle rating, driver
 * favourite) plus two boolean flags, and ride info in turn holds a list of static value rows.
 * Every class has only fields with plain getters and setters and no declared constructor, so a
 * fresh instance holds null references, false booleans and zero ints until populated. All nested
 * classes are static, so each can be created without an instance of its enclosing class.
 */
package com.drarovel.all_in_one.taxi.models.sample;

import java.util.List;

/**
 * Top-level wrapper; result and message are plain strings with no parsing or checks on their
 * contents.
 */
public class ssss {


    /**
     * data is null until setData runs, so callers must check it before reading any holder.
     */
    private DataBean data;
    private String message;
    private String result;

    /**
     * Returns the stored DataBean reference, so changes made through it are seen by this wrapper.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the result string as stored; nothing here compares it against expected values.
     */
    public String getResult() {
        return result;
    }

    /**
     * Replaces the whole data block by reference; the previous DataBean is not merged in.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The wrapper's setters do no checks, so result and message may be set to null or to any text.
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Groups the holders; each holder field is independent and may be null while others are set.
     */
    public static class DataBean {

        private HolderRideInfoBean holder_ride_info;
        private HolderBottomButtonBean holder_bottom_button;
        private HolderDriverRatingBean holder_driver_rating;
        private HolderDriverVehicleRatingBean holder_driver_vehicle_rating;
        private HolderDriverFavouriteBean holder_driver_favourite;
        /**
         * pay_later_text holds a boolean, not a string, and is read through isPay_later_text; both
         * pay-later flags default to false.
         */
        private boolean pay_later_text;
        private boolean pay_later_enable;

        /**
         * Returns null when no ride info was set.
         */
        public HolderRideInfoBean getHolder_ride_info() {
            return holder_ride_info;
        }

        /**
         * Returns null when setHolder_bottom_button was never called.
         */
        public HolderBottomButtonBean getHolder_bottom_button() {
            return holder_bottom_button;
        }

        public HolderDriverRatingBean getHolder_driver_rating() {
            return holder_driver_rating;
        }

        public HolderDriverVehicleRatingBean getHolder_driver_vehicle_rating() {
            return holder_driver_vehicle_rating;
        }

        public HolderDriverFavouriteBean getHolder_driver_favourite() {
            return holder_driver_favourite;
        }

        /**
         * Boolean accessors use the is prefix while object accessors use get; both read the field
         * directly.
         */
        public boolean isPay_later_text() {
            return pay_later_text;
        }

        /**
         * pay_later_enable is separate from pay_later_text; setting one does not change the other.
         */
        public boolean isPay_later_enable() {
            return pay_later_enable;
        }

        /**
         * Setters store references as given, so one holder object can be shared between two
         * DataBean instances.
         */
        public void setHolder_ride_info(HolderRideInfoBean holder_ride_info) {
            this.holder_ride_info = holder_ride_info;
        }

        public void setHolder_bottom_button(HolderBottomButtonBean holder_bottom_button) {
            this.holder_bottom_button = holder_bottom_button;
        }

        public void setHolder_driver_rating(HolderDriverRatingBean holder_driver_rating) {
            this.holder_driver_rating = holder_driver_rating;
        }

        public void setHolder_driver_vehicle_rating(HolderDriverVehicleRatingBean holder_driver_vehicle_rating) {
            this.holder_driver_vehicle_rating = holder_driver_vehicle_rating;
        }

        public void setHolder_driver_favourite(HolderDriverFavouriteBean holder_driver_favourite) {
            this.holder_driver_favourite = holder_driver_favourite;
        }

        /**
         * Both pay-later setters take booleans; there is no string form.
         */
        public void setPay_later_text(boolean pay_later_text) {
            this.pay_later_text = pay_later_text;
        }

        public void setPay_later_enable(boolean pay_later_enable) {
            this.pay_later_enable = pay_later_enable;
        }

        /**
         * Ride info data: pickup and drop location strings, four text slots (left, right,
         * circular, value) each with a text, colour and style string, a visibility flag per
         * element, one image string and a list of static rows.
         */
        public static class HolderRideInfoBean {

            /**
             * The field and its accessors use the spelling pick_locaion, while its visibility flag
             * is pick_location_visibility, so code that derives one name from the other will not
             * match.
             */
            private String pick_locaion;
            private String drop_location;
            private String circular_image;
            private String circular_text;
            private String left_text;
            private String right_text;
            /**
             * circular_text_one has no matching colour, style or visibility field, unlike
             * circular_text.
             */
            private String circular_text_one;
            private String value_text;
            /**
             * Colour and style values are kept as raw strings; nothing here validates or parses
             * them.
             */
            private String left_text_color;
            private String right_text_color;
            private String circular_text_color;
            private String value_text_color;
            private String left_text_style;
            private String right_text_style;
            private String circular_text_style;
            private String value_text_style;
            /**
             * Visibility flags default to false, so an instance that was never populated reports
             * every element as not visible.
             */
            private boolean pick_location_visibility;
            private boolean drop_location_visibility;
            private boolean left_text_visibility;
            private boolean right_text_visibility;
            private boolean circular_text_visibility;
            private boolean value_text_visibility;
            private boolean circular_image_visibility;
            /**
             * static_values stays null, not empty, until setStatic_values is called, so iterating
             * it needs a null check.
             */
            private List<StaticValuesBean> static_values;

            public String getPick_locaion() {
                return pick_locaion;
            }

            public String getDrop_location() {
                return drop_location;
            }

            /**
             * circular_image is a string and circular_image_visibility a separate boolean; setting
             * the image does not change its visibility.
             */
            public String getCircular_image() {
                return circular_image;
            }

            public String getCircular_text() {
                return circular_text;
            }

            public String getLeft_text() {
                return left_text;
            }

            public String getRight_text() {
                return right_text;
            }

            public String getCircular_text_one() {
                return circular_text_one;
            }

            public String getValue_text() {
                return value_text;
            }

            public String getLeft_text_color() {
                return left_text_color;
            }

            public String getRight_text_color() {
                return right_text_color;
            }

            public String getCircular_text_color() {
                return circular_text_color;
            }

            public String getValue_text_color() {
                return value_text_color;
            }

            public String getLeft_text_style() {
                return left_text_style;
            }

            public String getRight_text_style() {
                return right_text_style;
            }

            public String getCircular_text_style() {
                return circular_text_style;
            }

            public String getValue_text_style() {
                return value_text_style;
            }

            /**
             * Visibility getters read stored flags only; they do not look at whether the related
             * text is null.
             */
            public boolean isPick_location_visibility() {
                return pick_location_visibility;
            }

            public boolean isDrop_location_visibility() {
                return drop_location_visibility;
            }

            public boolean isLeft_text_visibility() {
                return left_text_visibility;
            }

            public boolean isRight_text_visibility() {
                return right_text_visibility;
            }

            public boolean isCircular_text_visibility() {
                return circular_text_visibility;
            }

            public boolean isValue_text_visibility() {
                return value_text_visibility;
            }

            public boolean isCircular_image_visibility() {
                return circular_image_visibility;
            }

            /**
             * Returns the stored list itself; changes to it are visible through this holder.
             */
            public List<StaticValuesBean> getStatic_values() {
                return static_values;
            }

            /**
             * Setter names mirror the field names exactly, including pick_locaion.
             */
            public void setPick_locaion(String pick_locaion) {
                this.pick_locaion = pick_locaion;
            }

            public void setDrop_location(String drop_location) {
                this.drop_location = drop_location;
            }

            public void setCircular_image(String circular_image) {
                this.circular_image = circular_image;
            }

            public void setCircular_text(String circular_text) {
                this.circular_text = circular_text;
            }

            public void setLeft_text(String left_text) {
                this.left_text = left_text;
            }

            public void setRight_text(String right_text) {
                this.right_text = right_text;
            }

            public void setCircular_text_one(String circular_text_one) {
                this.circular_text_one = circular_text_one;
            }

            public void setValue_text(String value_text) {
                this.value_text = value_text;
            }

            public void setLeft_text_color(String left_text_color) {
                this.left_text_color = left_text_color;
            }

            public void setRight_text_color(String right_text_color) {
                this.right_text_color = right_text_color;
            }

            public void setCircular_text_color(String circular_text_color) {
                this.circular_text_color = circular_text_color;
            }

            public void setValue_text_color(String value_text_color) {
                this.value_text_color = value_text_color;
            }

            public void setLeft_text_style(String left_text_style) {
                this.left_text_style = left_text_style;
            }

            public void setRight_text_style(String right_text_style) {
                this.right_text_style = right_text_style;
            }

            public void setCircular_text_style(String circular_text_style) {
                this.circular_text_style = circular_text_style;
            }

            public void setValue_text_style(String value_text_style) {
                this.value_text_style = value_text_style;
            }

            /**
             * Each visibility setter changes only its own flag; no setter here clears the related
             * text.
             */
            public void setPick_location_visibility(boolean pick_location_visibility) {
                this.pick_location_visibility = pick_location_visibility;
            }

            public void setDrop_location_visibility(boolean drop_location_visibility) {
                this.drop_location_visibility = drop_location_visibility;
            }

            public void setLeft_text_visibility(boolean left_text_visibility) {
                this.left_text_visibility = left_text_visibility;
            }

            public void setRight_text_visibility(boolean right_text_visibility) {
                this.right_text_visibility = right_text_visibility;
            }

            public void setCircular_text_visibility(boolean circular_text_visibility) {
                this.circular_text_visibility = circular_text_visibility;
            }

            public void setValue_text_visibility(boolean value_text_visibility) {
                this.value_text_visibility = value_text_visibility;
            }

            public void setCircular_image_visibility(boolean circular_image_visibility) {
                this.circular_image_visibility = circular_image_visibility;
            }

            /**
             * Keeps the caller's list reference rather than a copy.
             */
            public void setStatic_values(List<StaticValuesBean> static_values) {
                this.static_values = static_values;
            }

            /**
             * One row of static values: a small text, a value text and a highlighted text, each
             * with its own style, colour and visibility.
             */
            public static class StaticValuesBean {

                private String small_text;
                private String small_text_style;
                /**
                 * The colour field for the small text is named small_texot_clor and its accessors
                 * repeat that spelling.
                 */
                private String small_texot_clor;
                /**
                 * value_text, value_text_style and value_text_color share names with fields of
                 * HolderRideInfoBean but are held separately by each row.
                 */
                private String value_text;
                private String value_text_style;
                private String value_text_color;
                private String highlighted_text;
                private String highlighted_text_color;
                /**
                 * highlighted_style lacks the _text part found in highlighted_text and
                 * highlighted_text_color.
                 */
                private String highlighted_style;
                private boolean small_text_visibility;
                /**
                 * The value visibility flag is value_textvisibility, without the underscore used
                 * in HolderRideInfoBean's value_text_visibility.
                 */
                private boolean value_textvisibility;
                private boolean highlighted_visibility;

                public String getSmall_text() {
                    return small_text;
                }

                public String getSmall_text_style() {
                    return small_text_style;
                }

                public String getSmall_texot_clor() {
                    return small_texot_clor;
                }

                public String getValue_text() {
                    return value_text;
                }

                public String getValue_text_style() {
                    return value_text_style;
                }

                public String getValue_text_color() {
                    return value_text_color;
                }

                public String getHighlighted_text() {
                    return highlighted_text;
                }

                public String getHighlighted_text_color() {
                    return highlighted_text_color;
                }

                public String getHighlighted_style() {
                    return highlighted_style;
                }

                /**
                 * Boolean getters return false for rows whose flags were never set.
                 */
                public boolean isSmall_text_visibility() {
                    return small_text_visibility;
                }

                public boolean isValue_textvisibility() {
                    return value_textvisibility;
                }

                public boolean isHighlighted_visibility() {
                    return highlighted_visibility;
                }

                /**
                 * Row setters store values independently; a row may have its text set while its
                 * visibility flag stays false.
                 */
                public void setSmall_text(String small_text) {
                    this.small_text = small_text;
                }

                public void setSmall_text_style(String small_text_style) {
                    this.small_text_style = small_text_style;
                }

                public void setSmall_texot_clor(String small_texot_clor) {
                    this.small_texot_clor = small_texot_clor;
                }

                public void setValue_text(String value_text) {
                    this.value_text = value_text;
                }

                public void setValue_text_style(String value_text_style) {
                    this.value_text_style = value_text_style;
                }

                public void setValue_text_color(String value_text_color) {
                    this.value_text_color = value_text_color;
                }

                public void setHighlighted_text(String highlighted_text) {
                    this.highlighted_text = highlighted_text;
                }

                public void setHighlighted_text_color(String highlighted_text_color) {
                    this.highlighted_text_color = highlighted_text_color;
                }

                public void setHighlighted_style(String highlighted_style) {
                    this.highlighted_style = highlighted_style;
                }

                public void setSmall_text_visibility(boolean small_text_visibility) {
                    this.small_text_visibility = small_text_visibility;
                }

                public void setValue_textvisibility(boolean value_textvisibility) {
                    this.value_textvisibility = value_textvisibility;
                }

                public void setHighlighted_visibility(boolean highlighted_visibility) {
                    this.highlighted_visibility = highlighted_visibility;
                }
            }
        }

        /**
         * Bottom button data: label text and colours as strings, an integer payment_method_id, an
         * action string and a list of payment data.
         */
        public static class HolderBottomButtonBean {

            private String text;
            private String text_color;
            private String bottom_button_color;
            /**
             * payment_method_id is an int, so an unset value reads as 0 rather than null.
             */
            private int payment_method_id;
            /**
             * action is stored as given; nothing here maps it to a behaviour.
             */
            private String action;
            /**
             * Declared as List<?>, so elements can be read only as Object and nothing but null can
             * be added through this reference.
             */
            private List<?> payment_data;

            public String getText() {
                return text;
            }

            public String getText_color() {
                return text_color;
            }

            public String getBottom_button_color() {
                return bottom_button_color;
            }

            /**
             * Returns 0 for a button whose payment method was never set.
             */
            public int getPayment_method_id() {
                return payment_method_id;
            }

            public String getAction() {
                return action;
            }

            public List<?> getPayment_data() {
                return payment_data;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setText_color(String text_color) {
                this.text_color = text_color;
            }

            public void setBottom_button_color(String bottom_button_color) {
                this.bottom_button_color = bottom_button_color;
            }

            public void setPayment_method_id(int payment_method_id) {
                this.payment_method_id = payment_method_id;
            }

            public void setAction(String action) {
                this.action = action;
            }

            /**
             * Accepts a list of any element type and keeps the reference.
             */
            public void setPayment_data(List<?> payment_data) {
                this.payment_data = payment_data;
            }
        }

        /**
         * Driver rating holder: a visibility flag plus a nested DriverDataBean that is null until
         * set.
         */
        public static class HolderDriverRatingBean {

            private boolean visibility;
            private DriverDataBean driver_data;

            /**
             * visibility defaults to false and is independent of whether driver_data is set.
             */
            public boolean isVisibility() {
                return visibility;
            }

            public DriverDataBean getDriver_data() {
                return driver_data;
            }

            public void setVisibility(boolean visibility) {
                this.visibility = visibility;
            }

            public void setDriver_data(DriverDataBean driver_data) {
                this.driver_data = driver_data;
            }

            /**
             * Text, image and booking_id strings; the same three fields, with the same types,
             * appear in VehicleDataBean.
             */
            public static class DriverDataBean {

                private String text;
                private String image;
                /**
                 * booking_id is a String here, as in the vehicle and favourite data classes.
                 */
                private String booking_id;

                public String getText() {
                    return text;
                }

                public String getImage() {
                    return image;
                }

                /**
                 * Returns null until setBooking_id is called.
                 */
                public String getBooking_id() {
                    return booking_id;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setBooking_id(String booking_id) {
                    this.booking_id = booking_id;
                }
            }
        }

        /**
         * Same shape as HolderDriverRatingBean, but its data field is vehicle_data of type
         * VehicleDataBean.
         */
        public static class HolderDriverVehicleRatingBean {

            private boolean visibility;
            private VehicleDataBean vehicle_data;

            public boolean isVisibility() {
                return visibility;
            }

            public VehicleDataBean getVehicle_data() {
                return vehicle_data;
            }

            public void setVisibility(boolean visibility) {
                this.visibility = visibility;
            }

            public void setVehicle_data(VehicleDataBean vehicle_data) {
                this.vehicle_data = vehicle_data;
            }

            /**
             * A separate class with the same fields as DriverDataBean, so an instance of one
             * cannot be assigned where the other is expected.
             */
            public static class VehicleDataBean {

                private String text;
                private String image;
                private String booking_id;

                public String getText() {
                    return text;
                }

                public String getImage() {
                    return image;
                }

                /**
                 * The vehicle booking_id is stored apart from the driver one; nothing here keeps
                 * them equal.
                 */
                public String getBooking_id() {
                    return booking_id;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setBooking_id(String booking_id) {
                    this.booking_id = booking_id;
                }
            }
        }

        /**
         * Favourite holder: a visibility flag and a DriverDataBeanX, which carries more fields
         * than DriverDataBean.
         */
        public static class HolderDriverFavouriteBean {

            private boolean visibility;
            /**
             * The field name driver_data matches HolderDriverRatingBean's, but the type is
             * DriverDataBeanX, so the two holders' data are not interchangeable.
             */
            private DriverDataBeanX driver_data;

            public boolean isVisibility() {
                return visibility;
            }

            public DriverDataBeanX getDriver_data() {
                return driver_data;
            }

            public void setVisibility(boolean visibility) {
                this.visibility = visibility;
            }

            public void setDriver_data(DriverDataBeanX driver_data) {
                this.driver_data = driver_data;
            }

            /**
             * Adds an int driver_id and a boolean already_added to the text, image and booking_id
             * strings.
             */
            public static class DriverDataBeanX {

                /**
                 * driver_id defaults to 0 when never set.
                 */
                private int driver_id;
                private String text;
                private String image;
                private String booking_id;
                /**
                 * already_added defaults to false and changes in this class only through
                 * setAlready_added.
                 */
                private boolean already_added;

                /**
                 * Returns the int driver id, or 0 if unset.
                 */
                public int getDriver_id() {
                    return driver_id;
                }

                public String getText() {
                    return text;
                }

                public String getImage() {
                    return image;
                }

                public String getBooking_id() {
                    return booking_id;
                }

                public boolean isAlready_added() {
                    return already_added;
                }

                public void setDriver_id(int driver_id) {
                    this.driver_id = driver_id;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setBooking_id(String booking_id) {
                    this.booking_id = booking_id;
                }

                /**
                 * Stores the flag as given; nothing in this class sets it on its own.
                 */
                public void setAlready_added(boolean already_added) {
                    this.already_added = already_added;
                }
            }
        }
    }
}
