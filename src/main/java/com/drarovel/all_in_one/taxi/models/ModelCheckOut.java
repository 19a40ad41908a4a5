/*
 * Holds a response made of a result string, a message and one nested DataBean record, whose fields
 * and four nested bean classes are exposed through plain getters and setters. No order of calls is
 * required: each getter returns whatever its setter last stored, or the Java default (null, 0 or
 * false) when it was never set. Only two getters reshape their value, getDiscounted_amout and
 * SelectedPaymentMethodBean.getName. Every other accessor passes its field through unchanged,
 * including list and nested-bean references, so callers share those objects with this instance.
 */
package com.drarovel.all_in_one.taxi.models;

import java.util.List;

/**
 * The envelope does not interpret result or message; both are stored and returned verbatim, so any
 * test of success has to compare the text itself.
 */
public class ModelCheckOut {

    private String result;
    private String message;
    /**
     * Null until setData is called, so a chain such as getData().getId() on a fresh instance
     * throws NullPointerException.
     */
    private DataBean data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat booking record plus nested beans. Most values, including several ids, coordinates,
     * amounts, dates and times, are held as String, so numeric or date use means parsing by
     * whoever reads them. Only id, user_id, price_card_id, auto_upgradetion and merchant_id are
     * int, and each reads 0 when never set.
     */
    public static class DataBean {

        private int id;
        private int user_id;
        /**
         * Coordinates are text, so arithmetic needs a parse first, e.g.
         * Double.parseDouble("28.61"); a null or non-numeric value throws at that parse, not here.
         */
        private String pickup_latitude;
        private String pickup_longitude;
        private String pickup_location;
        private String drop_location;
        private String card_id;
        private String package_id;
        private String vehicle_type_id;
        private int price_card_id;
        private String drop_latitude;
        private String drop_longitude;
        private String estimate_bill;
        private String estimate_distance;
        private String estimate_time;
        private String service_package;
        private String number_of_rider;
        /**
         * later_date/later_time and later_booking_date/later_booking_time are four separate
         * fields; no getter derives one pair from the other, so each must be set on its own.
         */
        private String later_date;
        private String later_time;
        private int auto_upgradetion;
        private String booking_type;
        private String additional_notes;
        private String service_type_name;
        private String country_area_id;
        private int merchant_id;
        private String service_type_id;
        private String promo_code;
        /**
         * Timestamps stay as raw strings with no parsing or format check in this class.
         */
        private String created_at;
        private String updated_at;
        private String estimate_driver_distnace;
        private String estimate_driver_time;
        private String vehicleTypeName;
        private String vehicleTypeImage;
        /**
         * Primitive boolean, so it reads false unless set; it is not linked to outstandAmount,
         * which can hold a value while this flag stays false.
         */
        private boolean outstandShow;
        private String outstandAmount;
        private String payment_method_id;
        private String estimates_header_text;
        private String estimates_arrive_header_text;
        private String total_drop_location;
        private String later_booking_date;
        private String later_booking_time;
        private String map_image;
        /**
         * Boxed Boolean with three states (true, false, null); unboxing a null result, as in if
         * (getInsurance_enable()), throws NullPointerException, unlike outstandShow.
         */
        private Boolean insurance_enable;
        private String insurance_price;
        private String promo_heading;
        private String bill_details;
        /**
         * Each element carries the text, colour, style and visibility of one receipt line's three
         * parts.
         */
        private List<EstimateReceiptBean> estimate_receipt;
        private List<WaypointsBean> waypoints;
        private QuestionBean question;
        /**
         * The only DataBean field whose getter substitutes a value for null.
         */
        private String discounted_amout;
        /**
         * The field name starts with a capital letter, which is why its setter assigns it without
         * this.
         */
        private SelectedPaymentMethodBean SelectedPaymentMethod;
        /**
         * Return date and time are plain strings set independently of the later booking fields.
         */
        private String return_date;
        private String return_time;


        public String getAdditional_notes() {
            return additional_notes;
        }

        public int getAuto_upgradetion() {
            return auto_upgradetion;
        }

        public String getBill_details() {
            return bill_details;
        }

        public String getBooking_type() {
            return booking_type;
        }

        public String getCard_id() {
            return card_id;
        }

        public String getCountry_area_id() {
            return country_area_id;
        }

        public String getCreated_at() {
            return created_at;
        }
        /**
         * Maps null to "" so callers can concatenate or test isEmpty without a null check; as a
         * result an unset value and an explicit empty string look the same from outside.
         */
        public String getDiscounted_amout() {
            if(discounted_amout==null)
            {
                return "";
            }
            return discounted_amout;
        }
        public String getDrop_latitude() {
            return drop_latitude;
        }

        public String getDrop_location() {
            return drop_location;
        }

        public String getDrop_longitude() {
            return drop_longitude;
        }

        public String getEstimate_bill() {
            return estimate_bill;
        }

        public String getEstimate_distance() {
            return estimate_distance;
        }

        public String getEstimate_driver_distnace() {
            return estimate_driver_distnace;
        }

        public String getEstimate_driver_time() {
            return estimate_driver_time;
        }

        /**
         * Returns the stored list itself, not a copy: adding or removing items through the result
         * changes this bean, and null comes back if the list was never set.
         */
        public List<EstimateReceiptBean> getEstimate_receipt() {
            return estimate_receipt;
        }

        public String getEstimate_time() {
            return estimate_time;
        }

        public String getEstimates_arrive_header_text() {
            return estimates_arrive_header_text;
        }

        public String getEstimates_header_text() {
            return estimates_header_text;
        }

        public int getId() {
            return id;
        }

        /**
         * May return null as well as true or false.
         */
        public Boolean getInsurance_enable() {
            return insurance_enable;
        }

        public String getInsurance_price() {
            return insurance_price;
        }

        public String getLater_booking_date() {
            return later_booking_date;
        }

        public String getLater_booking_time() {
            return later_booking_time;
        }

        public String getLater_date() {
            return later_date;
        }

        public String getLater_time() {
            return later_time;
        }

        public String getMap_image() {
            return map_image;
        }

        public int getMerchant_id() {
            return merchant_id;
        }

        public String getNumber_of_rider() {
            return number_of_rider;
        }

        public String getOutstandAmount() {
            return outstandAmount;
        }

        public String getPackage_id() {
            return package_id;
        }

        public String getPayment_method_id() {
            return payment_method_id;
        }

        public String getPickup_latitude() {
            return pickup_latitude;
        }

        public String getPickup_location() {
            return pickup_location;
        }

        public String getPickup_longitude() {
            return pickup_longitude;
        }

        public int getPrice_card_id() {
            return price_card_id;
        }

        public String getPromo_code() {
            return promo_code;
        }

        public String getPromo_heading() {
            return promo_heading;
        }

        public QuestionBean getQuestion() {
            return question;
        }

        public String getReturn_date() {
            return return_date;
        }

        public String getReturn_time() {
            return return_time;
        }

        /**
         * Returns the nested bean itself or null when none was set.
         */
        public SelectedPaymentMethodBean getSelectedPaymentMethod() {
            return SelectedPaymentMethod;
        }

        public String getService_package() {
            return service_package;
        }

        public String getService_type_id() {
            return service_type_id;
        }

        public String getService_type_name() {
            return service_type_name;
        }

        public String getTotal_drop_location() {
            return total_drop_location;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getVehicleTypeImage() {
            return vehicleTypeImage;
        }

        public String getVehicleTypeName() {
            return vehicleTypeName;
        }

        public String getVehicle_type_id() {
            return vehicle_type_id;
        }

        /**
         * Same sharing as the receipt list: the returned reference is the field, or null.
         */
        public List<WaypointsBean> getWaypoints() {
            return waypoints;
        }

        /**
         * False unless setOutstandShow(true) was called.
         */
        public boolean isOutstandShow() {
            return outstandShow;
        }

        public void setAdditional_notes(String additional_notes) {
            this.additional_notes = additional_notes;
        }

        public void setAuto_upgradetion(int auto_upgradetion) {
            this.auto_upgradetion = auto_upgradetion;
        }

        public void setBill_details(String bill_details) {
            this.bill_details = bill_details;
        }

        public void setBooking_type(String booking_type) {
            this.booking_type = booking_type;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public void setCountry_area_id(String country_area_id) {
            this.country_area_id = country_area_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        /**
         * Stores null as given; only the getter hides it behind "".
         */
        public void setDiscounted_amout(String discounted_amout) {
            this.discounted_amout = discounted_amout;
        }

        public void setDrop_latitude(String drop_latitude) {
            this.drop_latitude = drop_latitude;
        }

        public void setDrop_location(String drop_location) {
            this.drop_location = drop_location;
        }

        public void setDrop_longitude(String drop_longitude) {
            this.drop_longitude = drop_longitude;
        }

        public void setEstimate_bill(String estimate_bill) {
            this.estimate_bill = estimate_bill;
        }

        public void setEstimate_distance(String estimate_distance) {
            this.estimate_distance = estimate_distance;
        }

        public void setEstimate_driver_distnace(String estimate_driver_distnace) {
            this.estimate_driver_distnace = estimate_driver_distnace;
        }

        public void setEstimate_driver_time(String estimate_driver_time) {
            this.estimate_driver_time = estimate_driver_time;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through this bean.
         */
        public void setEstimate_receipt(List<EstimateReceiptBean> estimate_receipt) {
            this.estimate_receipt = estimate_receipt;
        }

        public void setEstimate_time(String estimate_time) {
            this.estimate_time = estimate_time;
        }

        public void setEstimates_arrive_header_text(String estimates_arrive_header_text) {
            this.estimates_arrive_header_text = estimates_arrive_header_text;
        }

        public void setEstimates_header_text(String estimates_header_text) {
            this.estimates_header_text = estimates_header_text;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Accepts null, which keeps the three-state behaviour of the getter.
         */
        public void setInsurance_enable(Boolean insurance_enable) {
            this.insurance_enable = insurance_enable;
        }

        public void setInsurance_price(String insurance_price) {
            this.insurance_price = insurance_price;
        }

        public void setLater_booking_date(String later_booking_date) {
            this.later_booking_date = later_booking_date;
        }

        public void setLater_booking_time(String later_booking_time) {
            this.later_booking_time = later_booking_time;
        }

        public void setLater_date(String later_date) {
            this.later_date = later_date;
        }

        public void setLater_time(String later_time) {
            this.later_time = later_time;
        }

        public void setMap_image(String map_image) {
            this.map_image = map_image;
        }

        public void setMerchant_id(int merchant_id) {
            this.merchant_id = merchant_id;
        }

        public void setNumber_of_rider(String number_of_rider) {
            this.number_of_rider = number_of_rider;
        }

        public void setOutstandAmount(String outstandAmount) {
            this.outstandAmount = outstandAmount;
        }

        public void setOutstandShow(boolean outstandShow) {
            this.outstandShow = outstandShow;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public void setPayment_method_id(String payment_method_id) {
            this.payment_method_id = payment_method_id;
        }

        public void setPickup_latitude(String pickup_latitude) {
            this.pickup_latitude = pickup_latitude;
        }

        public void setPickup_location(String pickup_location) {
            this.pickup_location = pickup_location;
        }

        public void setPickup_longitude(String pickup_longitude) {
            this.pickup_longitude = pickup_longitude;
        }

        public void setPrice_card_id(int price_card_id) {
            this.price_card_id = price_card_id;
        }

        public void setPromo_code(String promo_code) {
            this.promo_code = promo_code;
        }

        public void setPromo_heading(String promo_heading) {
            this.promo_heading = promo_heading;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public void setReturn_date(String return_date) {
            this.return_date = return_date;
        }

        public void setReturn_time(String return_time) {
            this.return_time = return_time;
        }

        /**
         * Assigns the capitalised field directly; the parameter differs only in case, so there is
         * no shadowing to resolve.
         */
        public void setSelectedPaymentMethod(SelectedPaymentMethodBean selectedPaymentMethod) {
            SelectedPaymentMethod = selectedPaymentMethod;
        }

        public void setService_package(String service_package) {
            this.service_package = service_package;
        }

        public void setService_type_id(String service_type_id) {
            this.service_type_id = service_type_id;
        }

        public void setService_type_name(String service_type_name) {
            this.service_type_name = service_type_name;
        }

        public void setTotal_drop_location(String total_drop_location) {
            this.total_drop_location = total_drop_location;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setVehicleTypeImage(String vehicleTypeImage) {
            this.vehicleTypeImage = vehicleTypeImage;
        }

        public void setVehicleTypeName(String vehicleTypeName) {
            this.vehicleTypeName = vehicleTypeName;
        }

        public void setVehicle_type_id(String vehicle_type_id) {
            this.vehicle_type_id = vehicle_type_id;
        }

        /**
         * Keeps the caller's list reference, as setEstimate_receipt does.
         */
        public void setWaypoints(List<WaypointsBean> waypoints) {
            this.waypoints = waypoints;
        }

        /**
         * Pairs a question text and answer text with three int ids; an id left unset reads 0 and
         * cannot be told apart from an explicit 0.
         */
        public static class QuestionBean {
            private int id;
            private int question_id;
            private int user_id;
            private String answer;
            private String question;
            private String created_at;
            private String updated_at;

            public String getAnswer() {
                return answer;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getId() {
                return id;
            }

            public String getQuestion() {
                return question;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public void setQuestion_id(int question_id) {
                this.question_id = question_id;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }

        /**
         * Three strings where id also acts as the flag that decides what getName returns.
         */
        public static class SelectedPaymentMethodBean {

            /**
             * Whether this is null, not whether name is set, controls getName.
             */
            private String id;
            private String name;
            private String card_id;

            public String getCard_id() {
                return card_id;
            }

            public String getId() {
                return id;
            }

            // Returns the name prefixed with a separator, or empty when no method is selected
            public String getName() {
                // The test is on id, not name: id "2" with name "Cash" gives "|Cash", id null
                // gives "" whatever name holds, and id "2" with name null gives "|null" because
                // Java string concatenation renders null as that text.
                if(id==null)
                {
                    return "";
                }
                return "|"+name;
            }

            public void setCard_id(String card_id) {
                this.card_id = card_id;
            }

            /**
             * Setting id to null makes getName return "" even when a name is stored.
             */
            public void setId(String id) {
                this.id = id;
            }

            /**
             * The stored name only reaches getName's output while id is non-null.
             */
            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Describes one receipt line in three parts, small, highlighted and value, each with its
         * own text, colour string, style string and visibility flag. The flags are primitive
         * booleans, so any part never set reads as not visible.
         */
        public static class EstimateReceiptBean {

            private String small_text;
            private String highlighted_text;
            private String value_text;
            private String small_text_color;
            private String small_text_style;
            private String highlighted_style;
            private String value_text_style;
            private String highlighted_text_color;
            /**
             * A second small-text colour field, separate from small_text_color; neither getter
             * falls back to the other, so a reader gets a value only from whichever one was set.
             */
            private String small_texot_clor;
            private String value_text_color;
            /**
             * Defaults to false, as do the other two flags.
             */
            private boolean small_text_visibility;
            private boolean highlighted_visibility;
            /**
             * Its getter is isValue_textvisibility, following this field name rather than the
             * pattern of the other two flags.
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

            public String getSmall_texot_clor() {
                return small_texot_clor;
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

            public String getValue_text() {
                return value_text;
            }

            public String getValue_text_color() {
                return value_text_color;
            }

            public String getValue_text_style() {
                return value_text_style;
            }

            public boolean isHighlighted_visibility() {
                return highlighted_visibility;
            }

            public boolean isSmall_text_visibility() {
                return small_text_visibility;
            }

            public boolean isValue_textvisibility() {
                return value_textvisibility;
            }

            public void setHighlighted_style(String highlighted_style) {
                this.highlighted_style = highlighted_style;
            }

            public void setHighlighted_text(String highlighted_text) {
                this.highlighted_text = highlighted_text;
            }

            public void setHighlighted_text_color(String highlighted_text_color) {
                this.highlighted_text_color = highlighted_text_color;
            }

            public void setHighlighted_visibility(boolean highlighted_visibility) {
                this.highlighted_visibility = highlighted_visibility;
            }

            public void setSmall_texot_clor(String small_texot_clor) {
                this.small_texot_clor = small_texot_clor;
            }

            public void setSmall_text(String small_text) {
                this.small_text = small_text;
            }

            public void setSmall_text_color(String small_text_color) {
                this.small_text_color = small_text_color;
            }

            public void setSmall_text_style(String small_text_style) {
                this.small_text_style = small_text_style;
            }

            public void setSmall_text_visibility(boolean small_text_visibility) {
                this.small_text_visibility = small_text_visibility;
            }

            public void setValue_text(String value_text) {
                this.value_text = value_text;
            }

            public void setValue_text_color(String value_text_color) {
                this.value_text_color = value_text_color;
            }

            public void setValue_text_style(String value_text_style) {
                this.value_text_style = value_text_style;
            }

            public void setValue_textvisibility(boolean value_textvisibility) {
                this.value_textvisibility = value_textvisibility;
            }
        }

        /**
         * One intermediate drop point: location text, coordinates as strings, a status string and
         * an int stop.
         */
        public static class WaypointsBean {

            private String drop_latitude;
            private String drop_location;
            private String drop_longitude;
            private String status;
            /**
             * Reads 0 when unset; nothing here sorts waypoints by it, so list order and stop
             * values are independent.
             */
            private int stop;

            public String getDrop_latitude() {
                return drop_latitude;
            }

            public String getDrop_location() {
                return drop_location;
            }

            public String getDrop_longitude() {
                return drop_longitude;
            }

            public String getStatus() {
                return status;
            }

            public int getStop() {
                return stop;
            }

            public void setDrop_latitude(String drop_latitude) {
                this.drop_latitude = drop_latitude;
            }

            public void setDrop_location(String drop_location) {
                this.drop_location = drop_location;
            }

            public void setDrop_longitude(String drop_longitude) {
                this.drop_longitude = drop_longitude;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStop(int stop) {
                this.stop = stop;
            }
        }
    }
}
