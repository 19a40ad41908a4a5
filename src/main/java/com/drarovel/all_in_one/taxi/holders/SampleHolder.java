/*
 * Mirrors one JSON object as plain Java fields so that Gson can fill it by reflection. The top
 * level carries a result string, a message, a nested data object and a nested request_times
 * object, and data in turn nests vehicle type, payment method, service type and user objects. Gson
 * writes each field directly by matching the JSON key to the field name, so the getters and
 * setters are never involved in parsing and serve only the rest of the program. No method holds
 * logic or validation: every accessor reads or writes exactly one field. Keys missing from the
 * JSON leave object fields null and int fields at 0.
 */
package com.drarovel.all_in_one.taxi.holders;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson creates this class through its implicit no-argument constructor; if only a constructor with
 * parameters were added, Gson would allocate instances without running any constructor or field
 * initializer, so defaults set in Java would silently not apply. When written back out with a
 * default Gson instance, null fields are left out of the JSON while int fields are always written,
 * even when 0.
 */
public class SampleHolder {

    /**
     * Stays null when the JSON has no "data" key or has "data": null, so callers must check
     * getData() before going deeper, for example before calling getData().getUser().
     */
    private DataBean data;
    /**
     * Gson's string adapter also accepts a JSON number or boolean here and stores its text, so a
     * message sent as true arrives as the string "true"; a JSON object or array under this key
     * makes the whole parse fail.
     */
    private String message;
    private RequestTimesBean request_times;
    /**
     * Nothing in this class ties result to data or message; any combination, including a result
     * with data null, is accepted as parsed, so callers decide from these values whether data is
     * usable.
     */
    private String result;

    /**
     * Returns the stored reference, not a copy, so changes made to the returned DataBean are seen
     * by every later caller of getData().
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the JSON lacked the key, in which case both timing values are unavailable rather
     * than 0.
     */
    public RequestTimesBean getRequest_times() {
        return request_times;
    }

    public String getResult() {
        return result;
    }

    /**
     * Gson never calls this or any other setter while parsing, so a check added here would not
     * apply to parsed data; setters only affect code that builds or edits a holder by hand.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequest_times(RequestTimesBean request_times) {
        this.request_times = request_times;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Static so that Gson can create it on its own, without an enclosing SampleHolder instance;
     * Gson cannot properly build a non-static inner class. It receives the object under the "data"
     * key.
     */
    public static class DataBean {

        /**
         * The int fields below keep 0 when their key is absent or null, which cannot be told apart
         * from a real 0. A quoted number such as "42" is still read as 42, but a fractional value
         * such as 4.5 or non-numeric text makes Gson throw a JsonSyntaxException for the whole
         * document.
         */
        private int id;
        private int merchant_booking_id;
        private int booking_status;
        private int user_id;
        private int merchant_id;
        /**
         * Fields typed Object take their Java type from the JSON value at parse time: a number
         * becomes a Double (3 arrives as 3.0), text a String, an object a LinkedTreeMap, an array
         * an ArrayList, true or false a Boolean, and null stays null. Any cast must handle each of
         * these.
         */
        private Object corporate_id;
        private Object gender;
        private int service_type_id;
        private int vehicle_type_id;
        private int payment_method_id;
        private int price_card_id;
        /**
         * Kept as sent; no code here checks it against the drop fields or the waypoints string, so
         * the count and the actual stops can disagree.
         */
        private int total_drop_location;
        private Object card_id;
        /**
         * Being an int, this fails the whole parse with a JsonSyntaxException if the JSON sends
         * text such as "SAVE10", instead of leaving only this field empty.
         */
        private int promo_code;
        private Object package_id;
        /**
         * The estimates are copied as text exactly as sent, with no trimming or conversion, so any
         * formatting inside the JSON value reaches the caller unchanged and any arithmetic needs
         * parsing first.
         */
        private String estimate_distance;
        private String estimate_time;
        private String estimate_bill;
        /**
         * Coordinates are Strings, so numeric use needs Double.parseDouble(getPickup_latitude()),
         * which throws NumberFormatException on an empty string and NullPointerException when the
         * key was absent. Latitude and longitude are separate fields with no check that both are
         * present.
         */
        private String pickup_latitude;
        private String pickup_longitude;
        private String pickup_location;
        private String drop_latitude;
        private String drop_longitude;
        private String drop_location;
        /**
         * The date is a String while the time is Object, so a time sent as a number arrives as a
         * Double and one sent as text arrives as a String; callers combining the two must handle
         * both.
         */
        private String later_booking_date;
        private Object later_booking_time;
        private Object return_date;
        private Object return_time;
        private Object no_of_person;
        private Object no_of_children;
        private Object no_of_bags;
        private Object bags_weight_kg;
        private Object additional_notes;
        private Object baby_seat_enable;
        private Object wheel_chair_enable;
        private String booking_type;
        private String created_at;
        private String updated_at;
        /**
         * "package" is a Java keyword and cannot name a field, so the field takes another name and
         * this annotation maps the JSON key "package" to it, for both reading and writing; the
         * JSON key "packageX" is never read.
         */
        @SerializedName("package")
        private Object packageX;
        /**
         * A value above 2147483647, such as 1700000000000, makes Gson throw during parsing rather
         * than wrap around, because the int adapter rejects numbers outside the int range.
         */
        private int booking_timestamp;
        private Object manual_dispatch_ride;
        private String estimate_driver_time;
        private String estimate_driver_distnace;
        /**
         * Gson's string adapter throws if the JSON puts an object or array here, so parsing only
         * succeeds when this value is a JSON string, number or boolean.
         */
        private String bill_details;
        /**
         * The four nested objects are each null when their key is missing, independently of the
         * matching *_id ints above, which stay at whatever number was sent.
         */
        private VehicleTypeBean vehicle_type;
        private PaymentMethodBean payment_method;
        private ServiceTypeBean service_type;
        private UserBean user;

        /**
         * Gson reads the wildcard element type as Object, so each element becomes a Double,
         * String, LinkedTreeMap, ArrayList or Boolean and the list itself is an ArrayList. An
         * empty JSON array gives an empty list; an absent key gives null.
         */
        private List<?> packages;

        /**
         * The int fields after the blank lines behave like the ones above: absent or null means 0.
         */
        private int auto_upgradetion;

        private int number_of_rider;

        /**
         * Kept as text; nothing here loads or checks it.
         */
        private String map_image;

        private Object insurnce;

        /**
         * Text rather than a number, so comparisons or arithmetic on the radius require parsing it
         * first.
         */
        private String ride_radius;

        /**
         * Typed as String, so the JSON must send it as a string; a JSON array under this key makes
         * Gson throw, and any splitting of the text is left to callers.
         */
        private String waypoints;


        /**
         * Accessors are ordered by name, not by field order; neither order matters to Gson, which
         * works on the fields alone.
         */
        public Object getAdditional_notes() {
            return additional_notes;
        }

        public int getAuto_upgradetion() {
            return auto_upgradetion;
        }

        public Object getBaby_seat_enable() {
            return baby_seat_enable;
        }

        public Object getBags_weight_kg() {
            return bags_weight_kg;
        }

        /**
         * Returns the raw text; no parsing of its contents happens in this class.
         */
        public String getBill_details() {
            return bill_details;
        }

        public int getBooking_status() {
            return booking_status;
        }

        /**
         * Returns the value as parsed; a value too large for int never reaches here because
         * parsing of the whole document has already failed.
         */
        public int getBooking_timestamp() {
            return booking_timestamp;
        }

        public String getBooking_type() {
            return booking_type;
        }

        public Object getCard_id() {
            return card_id;
        }

        public Object getCorporate_id() {
            return corporate_id;
        }

        /**
         * Reads a field declared after all the accessors; Java allows methods to use fields
         * declared later, and Gson picks it up like any other field.
         */
        public int getCountry_area_id() {
            return country_area_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public Object getDelivery_type_id() {
            return delivery_type_id;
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

        public String getEstimate_time() {
            return estimate_time;
        }

        public Object getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public Object getInsurnce() {
            return insurnce;
        }

        public String getLater_booking_date() {
            return later_booking_date;
        }

        public Object getLater_booking_time() {
            return later_booking_time;
        }

        public Object getManual_dispatch_ride() {
            return manual_dispatch_ride;
        }

        public String getMap_image() {
            return map_image;
        }

        public int getMerchant_booking_id() {
            return merchant_booking_id;
        }

        public int getMerchant_id() {
            return merchant_id;
        }

        public Object getNo_of_bags() {
            return no_of_bags;
        }

        public Object getNo_of_children() {
            return no_of_children;
        }

        public Object getNo_of_person() {
            return no_of_person;
        }

        public int getNumber_of_rider() {
            return number_of_rider;
        }

        /**
         * Returns the value that came from the JSON key "package".
         */
        public Object getPackageX() {
            return packageX;
        }

        public Object getPackage_id() {
            return package_id;
        }

        /**
         * Returns the live list, so adding to or removing from it changes what every later call
         * sees.
         */
        public List<?> getPackages() {
            return packages;
        }

        public PaymentMethodBean getPayment_method() {
            return payment_method;
        }

        public int getPayment_method_id() {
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

        /**
         * Returns 0 both when the key was absent and when the JSON sent 0 or null.
         */
        public int getPromo_code() {
            return promo_code;
        }

        public Object getReturn_date() {
            return return_date;
        }

        public Object getReturn_time() {
            return return_time;
        }

        public String getRide_radius() {
            return ride_radius;
        }

        public ServiceTypeBean getService_type() {
            return service_type;
        }

        public int getService_type_id() {
            return service_type_id;
        }

        public int getTotal_drop_location() {
            return total_drop_location;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        /**
         * Null when the JSON had no "user" object, even if user_id holds a non-zero number.
         */
        public UserBean getUser() {
            return user;
        }

        public int getUser_id() {
            return user_id;
        }

        public VehicleTypeBean getVehicle_type() {
            return vehicle_type;
        }

        public int getVehicle_type_id() {
            return vehicle_type_id;
        }

        public String getWaypoints() {
            return waypoints;
        }

        public Object getWheel_chair_enable() {
            return wheel_chair_enable;
        }

        /**
         * Each setter stores its argument as given, null included, with no conversion, so a value
         * set here may have a Java type that Gson would never produce, for example an Integer in
         * an Object field where parsing yields a Double.
         */
        public void setAdditional_notes(Object additional_notes) {
            this.additional_notes = additional_notes;
        }

        public void setAuto_upgradetion(int auto_upgradetion) {
            this.auto_upgradetion = auto_upgradetion;
        }

        public void setBaby_seat_enable(Object baby_seat_enable) {
            this.baby_seat_enable = baby_seat_enable;
        }

        public void setBags_weight_kg(Object bags_weight_kg) {
            this.bags_weight_kg = bags_weight_kg;
        }

        public void setBill_details(String bill_details) {
            this.bill_details = bill_details;
        }

        public void setBooking_status(int booking_status) {
            this.booking_status = booking_status;
        }

        public void setBooking_timestamp(int booking_timestamp) {
            this.booking_timestamp = booking_timestamp;
        }

        public void setBooking_type(String booking_type) {
            this.booking_type = booking_type;
        }

        public void setCard_id(Object card_id) {
            this.card_id = card_id;
        }

        public void setCorporate_id(Object corporate_id) {
            this.corporate_id = corporate_id;
        }

        public void setCountry_area_id(int country_area_id) {
            this.country_area_id = country_area_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDelivery_type_id(Object delivery_type_id) {
            this.delivery_type_id = delivery_type_id;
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

        public void setEstimate_time(String estimate_time) {
            this.estimate_time = estimate_time;
        }

        public void setGender(Object gender) {
            this.gender = gender;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInsurnce(Object insurnce) {
            this.insurnce = insurnce;
        }

        public void setLater_booking_date(String later_booking_date) {
            this.later_booking_date = later_booking_date;
        }

        public void setLater_booking_time(Object later_booking_time) {
            this.later_booking_time = later_booking_time;
        }

        public void setManual_dispatch_ride(Object manual_dispatch_ride) {
            this.manual_dispatch_ride = manual_dispatch_ride;
        }

        public void setMap_image(String map_image) {
            this.map_image = map_image;
        }

        public void setMerchant_booking_id(int merchant_booking_id) {
            this.merchant_booking_id = merchant_booking_id;
        }

        public void setMerchant_id(int merchant_id) {
            this.merchant_id = merchant_id;
        }

        public void setNo_of_bags(Object no_of_bags) {
            this.no_of_bags = no_of_bags;
        }

        public void setNo_of_children(Object no_of_children) {
            this.no_of_children = no_of_children;
        }

        public void setNo_of_person(Object no_of_person) {
            this.no_of_person = no_of_person;
        }

        public void setNumber_of_rider(int number_of_rider) {
            this.number_of_rider = number_of_rider;
        }

        /**
         * Sets the field that Gson writes under the key "package".
         */
        public void setPackageX(Object packageX) {
            this.packageX = packageX;
        }

        public void setPackage_id(Object package_id) {
            this.package_id = package_id;
        }

        /**
         * Stores the caller's list reference itself, so later changes the caller makes to that
         * list show up here; passing null clears it.
         */
        public void setPackages(List<?> packages) {
            this.packages = packages;
        }

        public void setPayment_method(PaymentMethodBean payment_method) {
            this.payment_method = payment_method;
        }

        public void setPayment_method_id(int payment_method_id) {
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

        public void setPromo_code(int promo_code) {
            this.promo_code = promo_code;
        }

        public void setReturn_date(Object return_date) {
            this.return_date = return_date;
        }

        public void setReturn_time(Object return_time) {
            this.return_time = return_time;
        }

        public void setRide_radius(String ride_radius) {
            this.ride_radius = ride_radius;
        }

        public void setService_type(ServiceTypeBean service_type) {
            this.service_type = service_type;
        }

        public void setService_type_id(int service_type_id) {
            this.service_type_id = service_type_id;
        }

        public void setTotal_drop_location(int total_drop_location) {
            this.total_drop_location = total_drop_location;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setVehicle_type(VehicleTypeBean vehicle_type) {
            this.vehicle_type = vehicle_type;
        }

        public void setVehicle_type_id(int vehicle_type_id) {
            this.vehicle_type_id = vehicle_type_id;
        }

        public void setWaypoints(String waypoints) {
            this.waypoints = waypoints;
        }

        public void setWheel_chair_enable(Object wheel_chair_enable) {
            this.wheel_chair_enable = wheel_chair_enable;
        }

        /**
         * Declared after the methods; where a field appears in the class does not affect mapping,
         * since Gson includes every non-static, non-transient field by its name.
         */
        private int country_area_id;

        private Object delivery_type_id;

        /**
         * Uses camel-case field names for the image, status and rank values but underscores for
         * the rest, so the JSON keys must be spelled exactly as each field is, for example
         * vehicleTypeImage and ride_now.
         */
        public static class VehicleTypeBean {

            private int id;
            private int merchant_id;

            private String vehicleTypeDeselectImage;
            private String vehicleTypeMapImage;
            private String vehicleTypeImage;
            private int vehicleTypeStatus;
            /**
             * Status and rank are read as whole numbers; any ordering by rank is left to callers.
             */
            private int vehicleTypeRank;


            /**
             * These flags are ints, so a JSON true or false here makes parsing fail, because
             * Gson's int adapter does not accept booleans.
             */
            private int ride_now;
            private int ride_later;
            private int sequence;
            private int pool_enable;
            /**
             * A rating sent as the number 4.5 is stored as the text "4.5"; callers wanting a
             * number must parse it.
             */
            private String rating;
            private String created_at;
            private String updated_at;
            /**
             * Same name as DataBean's delivery_type_id but a separate value; each is filled only
             * from the key inside its own JSON object.
             */
            private Object delivery_type_id;


            public String getCreated_at() {
                return created_at;
            }

            public Object getDelivery_type_id() {
                return delivery_type_id;
            }

            /**
             * Accessor values are whatever Gson stored or a setter last set; nothing is computed.
             */
            public int getId() {
                return id;
            }

            public int getMerchant_id() {
                return merchant_id;
            }

            public int getPool_enable() {
                return pool_enable;
            }

            public String getRating() {
                return rating;
            }

            public int getRide_later() {
                return ride_later;
            }

            public int getRide_now() {
                return ride_now;
            }

            public int getSequence() {
                return sequence;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public String getVehicleTypeDeselectImage() {
                return vehicleTypeDeselectImage;
            }

            public String getVehicleTypeImage() {
                return vehicleTypeImage;
            }

            public String getVehicleTypeMapImage() {
                return vehicleTypeMapImage;
            }

            public int getVehicleTypeRank() {
                return vehicleTypeRank;
            }

            public int getVehicleTypeStatus() {
                return vehicleTypeStatus;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDelivery_type_id(Object delivery_type_id) {
                this.delivery_type_id = delivery_type_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMerchant_id(int merchant_id) {
                this.merchant_id = merchant_id;
            }

            public void setPool_enable(int pool_enable) {
                this.pool_enable = pool_enable;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public void setRide_later(int ride_later) {
                this.ride_later = ride_later;
            }

            public void setRide_now(int ride_now) {
                this.ride_now = ride_now;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setVehicleTypeDeselectImage(String vehicleTypeDeselectImage) {
                this.vehicleTypeDeselectImage = vehicleTypeDeselectImage;
            }

            public void setVehicleTypeImage(String vehicleTypeImage) {
                this.vehicleTypeImage = vehicleTypeImage;
            }

            public void setVehicleTypeMapImage(String vehicleTypeMapImage) {
                this.vehicleTypeMapImage = vehicleTypeMapImage;
            }

            public void setVehicleTypeRank(int vehicleTypeRank) {
                this.vehicleTypeRank = vehicleTypeRank;
            }

            public void setVehicleTypeStatus(int vehicleTypeStatus) {
                this.vehicleTypeStatus = vehicleTypeStatus;
            }
        }

        /**
         * Gson fills each field by the class it is currently filling, so the key payment_method
         * holds this whole object in DataBean but only a String inside this class.
         */
        public static class PaymentMethodBean {

            private int id;
            private String payment_method;
            private String payment_icon;
            /**
             * Both are whole numbers; a fractional or boolean JSON value makes parsing fail.
             */
            private int payment_method_type;
            private int payment_method_status;

            public int getId() {
                return id;
            }

            public String getPayment_icon() {
                return payment_icon;
            }

            public String getPayment_method() {
                return payment_method;
            }

            public int getPayment_method_status() {
                return payment_method_status;
            }

            public int getPayment_method_type() {
                return payment_method_type;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPayment_icon(String payment_icon) {
                this.payment_icon = payment_icon;
            }

            public void setPayment_method(String payment_method) {
                this.payment_method = payment_method;
            }

            public void setPayment_method_status(int payment_method_status) {
                this.payment_method_status = payment_method_status;
            }

            public void setPayment_method_type(int payment_method_type) {
                this.payment_method_type = payment_method_type;
            }
        }

        /**
         * Filled from the service_type object; serviceName uses a camel-case key while the
         * timestamps use underscores.
         */
        public static class ServiceTypeBean {

            private int id;
            private String serviceName;
            private int type;
            private int serviceStatus;
            /**
             * Unlike DataBean's Object field of the same key, this one is an int, so a "package"
             * value that is text or an object fails parsing, while null or absence leaves 0.
             */
            @SerializedName("package")
            private int packageX;
            private String created_at;
            private String updated_at;

            public String getCreated_at() {
                return created_at;
            }

            public int getId() {
                return id;
            }

            /**
             * Returns the value read from the key "package" inside service_type.
             */
            public int getPackageX() {
                return packageX;
            }

            public String getServiceName() {
                return serviceName;
            }

            public int getServiceStatus() {
                return serviceStatus;
            }

            public int getType() {
                return type;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPackageX(int packageX) {
                this.packageX = packageX;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public void setServiceStatus(int serviceStatus) {
                this.serviceStatus = serviceStatus;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }
        }

        /**
         * Filled from the user object nested inside data; it has no link to DataBean.user_id
         * beyond what the JSON itself sends.
         */
        public static class UserBean {

            private int id;
            private Object usable_reward_points;
            /**
             * Counts kept as ints; no code here checks approved_document against total_document.
             */
            private int total_trips;
            private int user_type;
            private int user_gender;
            private int approved_document;
            private int total_document;
            /**
             * An amount sent as the number 10 arrives as the Double 10.0, while "10.00" stays a
             * String, so callers must handle both types.
             */
            private Object wallet_balance;
            private Object taxi_company_id;
            private int term_status;
            private Object user_delete;
            /**
             * These keys start with a capital letter and are matched case-sensitively, so the JSON
             * key "emailVerified" would not fill this field.
             */
            private String EmailVerified;
            private String PhoneVerified;
            private String ReferralCode;
            private int user_merchant_id;
            private int manual_user;
            private String rating;
            private Object ride_otp;
            private Object reward_points;
            private int use_reward_trip_count;
            private Object first_reward_pending;
            private Object user_cpf_number;
            private Object smoker_type;
            private Object allow_other_smoker;
            private Object my_services;
            private String created_at;
            private String updated_at;
            /**
             * The name is Object while the phone is a String, so a name sent as text arrives as a
             * String but must still be cast.
             */
            private Object UserName;
            private String UserPhone;
            private String UserProfileImage;
            /**
             * Signup values are ints and follow the rule for all int fields: absent or null reads
             * as 0.
             */
            private int UserSignupFrom;
            private int UserSignupType;
            private String UserStatus;
            private String first_name;
            private String last_name;
            private Object network_code;
            private int login_via;
            private String email;
            private String password;
            private String signup_status;
            private Object type;
            private Object corporate_email;
            private Object designation_id;
            private Object corporate_id;
            private Object detail_status;
            private Object signup_completed;
            private Object remember_token;
            private Object identity_verification_status;
            private int merchant_id;
            private Object average_rating;
            private int country_area_id;
            private Object unique_number;
            private Object outstanding_amount;
            private Object outstanding_booking_id;


            public Object getAllow_other_smoker() {
                return allow_other_smoker;
            }

            public int getApproved_document() {
                return approved_document;
            }

            public Object getAverage_rating() {
                return average_rating;
            }

            public Object getCorporate_email() {
                return corporate_email;
            }

            public Object getCorporate_id() {
                return corporate_id;
            }

            public int getCountry_area_id() {
                return country_area_id;
            }

            /**
             * Reads country_id, which is declared at the very end of the class.
             */
            public int getCountry_id() {
                return country_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public Object getDesignation_id() {
                return designation_id;
            }

            public Object getDetail_status() {
                return detail_status;
            }

            public String getEmail() {
                return email;
            }

            /**
             * Returns the text as sent, so a check for a verified value must compare strings
             * rather than test a boolean.
             */
            public String getEmailVerified() {
                return EmailVerified;
            }

            public String getFirst_name() {
                return first_name;
            }

            public Object getFirst_reward_pending() {
                return first_reward_pending;
            }

            public int getId() {
                return id;
            }

            public Object getIdentity_verification_status() {
                return identity_verification_status;
            }

            public String getLast_name() {
                return last_name;
            }

            public int getLogin_via() {
                return login_via;
            }

            public int getManual_user() {
                return manual_user;
            }

            public int getMerchant_id() {
                return merchant_id;
            }

            public Object getMy_services() {
                return my_services;
            }

            public Object getNetwork_code() {
                return network_code;
            }

            public Object getOutstanding_amount() {
                return outstanding_amount;
            }

            public Object getOutstanding_booking_id() {
                return outstanding_booking_id;
            }

            public String getPassword() {
                return password;
            }

            public String getPhoneVerified() {
                return PhoneVerified;
            }

            public String getRating() {
                return rating;
            }

            public String getReferralCode() {
                return ReferralCode;
            }

            public Object getRemember_token() {
                return remember_token;
            }

            public Object getReward_points() {
                return reward_points;
            }

            public Object getRide_otp() {
                return ride_otp;
            }

            public Object getSignup_completed() {
                return signup_completed;
            }

            public String getSignup_status() {
                return signup_status;
            }

            public Object getSmoker_type() {
                return smoker_type;
            }

            public Object getSocial_id() {
                return social_id;
            }

            public Object getTaxi_company_id() {
                return taxi_company_id;
            }

            public int getTerm_status() {
                return term_status;
            }

            public int getTotal_document() {
                return total_document;
            }

            public int getTotal_trips() {
                return total_trips;
            }

            public Object getType() {
                return type;
            }

            public Object getUnique_number() {
                return unique_number;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public Object getUsable_reward_points() {
                return usable_reward_points;
            }

            public int getUse_reward_trip_count() {
                return use_reward_trip_count;
            }


            /**
             * Returns Object; a cast to String fails with ClassCastException if the JSON sent a
             * number, which Gson stores as a Double.
             */
            public Object getUserName() {
                return UserName;
            }

            public String getUserPhone() {
                return UserPhone;
            }

            public String getUserProfileImage() {
                return UserProfileImage;
            }

            public int getUserSignupFrom() {
                return UserSignupFrom;
            }

            public int getUserSignupType() {
                return UserSignupType;
            }

            public String getUserStatus() {
                return UserStatus;
            }

            public Object getUser_cpf_number() {
                return user_cpf_number;
            }

            public Object getUser_delete() {
                return user_delete;
            }

            public int getUser_gender() {
                return user_gender;
            }

            public int getUser_merchant_id() {
                return user_merchant_id;
            }

            public int getUser_type() {
                return user_type;
            }

            public Object getWallet_balance() {
                return wallet_balance;
            }

            public void setAllow_other_smoker(Object allow_other_smoker) {
                this.allow_other_smoker = allow_other_smoker;
            }

            public void setApproved_document(int approved_document) {
                this.approved_document = approved_document;
            }

            public void setAverage_rating(Object average_rating) {
                this.average_rating = average_rating;
            }

            public void setCorporate_email(Object corporate_email) {
                this.corporate_email = corporate_email;
            }

            public void setCorporate_id(Object corporate_id) {
                this.corporate_id = corporate_id;
            }

            public void setCountry_area_id(int country_area_id) {
                this.country_area_id = country_area_id;
            }

            public void setCountry_id(int country_id) {
                this.country_id = country_id;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDesignation_id(Object designation_id) {
                this.designation_id = designation_id;
            }

            public void setDetail_status(Object detail_status) {
                this.detail_status = detail_status;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            /**
             * Assigns without this. because the parameter begins with a lowercase letter and so
             * does not shadow the capitalized field.
             */
            public void setEmailVerified(String emailVerified) {
                EmailVerified = emailVerified;
            }

            public void setFirst_name(String first_name) {
                this.first_name = first_name;
            }

            public void setFirst_reward_pending(Object first_reward_pending) {
                this.first_reward_pending = first_reward_pending;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIdentity_verification_status(Object identity_verification_status) {
                this.identity_verification_status = identity_verification_status;
            }

            public void setLast_name(String last_name) {
                this.last_name = last_name;
            }

            public void setLogin_via(int login_via) {
                this.login_via = login_via;
            }

            public void setManual_user(int manual_user) {
                this.manual_user = manual_user;
            }

            public void setMerchant_id(int merchant_id) {
                this.merchant_id = merchant_id;
            }

            public void setMy_services(Object my_services) {
                this.my_services = my_services;
            }

            public void setNetwork_code(Object network_code) {
                this.network_code = network_code;
            }

            public void setOutstanding_amount(Object outstanding_amount) {
                this.outstanding_amount = outstanding_amount;
            }

            public void setOutstanding_booking_id(Object outstanding_booking_id) {
                this.outstanding_booking_id = outstanding_booking_id;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setPhoneVerified(String phoneVerified) {
                PhoneVerified = phoneVerified;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public void setReferralCode(String referralCode) {
                ReferralCode = referralCode;
            }

            public void setRemember_token(Object remember_token) {
                this.remember_token = remember_token;
            }

            public void setReward_points(Object reward_points) {
                this.reward_points = reward_points;
            }

            public void setRide_otp(Object ride_otp) {
                this.ride_otp = ride_otp;
            }

            public void setSignup_completed(Object signup_completed) {
                this.signup_completed = signup_completed;
            }

            public void setSignup_status(String signup_status) {
                this.signup_status = signup_status;
            }

            public void setSmoker_type(Object smoker_type) {
                this.smoker_type = smoker_type;
            }

            public void setSocial_id(Object social_id) {
                this.social_id = social_id;
            }

            public void setTaxi_company_id(Object taxi_company_id) {
                this.taxi_company_id = taxi_company_id;
            }

            public void setTerm_status(int term_status) {
                this.term_status = term_status;
            }

            public void setTotal_document(int total_document) {
                this.total_document = total_document;
            }

            public void setTotal_trips(int total_trips) {
                this.total_trips = total_trips;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public void setUnique_number(Object unique_number) {
                this.unique_number = unique_number;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setUsable_reward_points(Object usable_reward_points) {
                this.usable_reward_points = usable_reward_points;
            }

            public void setUse_reward_trip_count(int use_reward_trip_count) {
                this.use_reward_trip_count = use_reward_trip_count;
            }

            /**
             * Same pattern: the lowercase parameter name leaves UserName unshadowed.
             */
            public void setUserName(Object userName) {
                UserName = userName;
            }

            public void setUserPhone(String userPhone) {
                UserPhone = userPhone;
            }

            public void setUserProfileImage(String userProfileImage) {
                UserProfileImage = userProfileImage;
            }

            public void setUserSignupFrom(int userSignupFrom) {
                UserSignupFrom = userSignupFrom;
            }

            public void setUserSignupType(int userSignupType) {
                UserSignupType = userSignupType;
            }

            public void setUserStatus(String userStatus) {
                UserStatus = userStatus;
            }

            public void setUser_cpf_number(Object user_cpf_number) {
                this.user_cpf_number = user_cpf_number;
            }

            public void setUser_delete(Object user_delete) {
                this.user_delete = user_delete;
            }

            public void setUser_gender(int user_gender) {
                this.user_gender = user_gender;
            }

            public void setUser_merchant_id(int user_merchant_id) {
                this.user_merchant_id = user_merchant_id;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }

            public void setWallet_balance(Object wallet_balance) {
                this.wallet_balance = wallet_balance;
            }

            /**
             * Declared after the methods; Gson maps it by name just the same.
             */
            private int country_id;


            /**
             * Object, so a number arrives as a Double and text as a String.
             */
            private Object social_id;

        }
    }

    /**
     * Static, so Gson builds it without an outer instance from the request_times object. Both
     * fields are ints, so each must be a whole number within int range or the whole parse fails;
     * an absent or null key reads as 0.
     */
    public static class RequestTimesBean {

        private int ride_radius_increase_api_call_time;
        private int user_request_timeout;

        public int getRide_radius_increase_api_call_time() {
            return ride_radius_increase_api_call_time;
        }

        /**
         * Returns 0 when the key was missing, which callers cannot tell apart from an explicit 0.
         */
        public int getUser_request_timeout() {
            return user_request_timeout;
        }

        /**
         * Stores the value as given; no range check is applied, so negative numbers are kept.
         */
        public void setRide_radius_increase_api_call_time(int ride_radius_increase_api_call_time) {
            this.ride_radius_increase_api_call_time = ride_radius_increase_api_call_time;
        }

        public void setUser_request_timeout(int user_request_timeout) {
            this.user_request_timeout = user_request_timeout;
        }
    }
}
