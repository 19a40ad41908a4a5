/*
 * Holds a nested response of plain data objects with no behavior of their own. ModelDrivers keeps
 * three strings and one DataBean. A DataBean keeps one VehicleBean, an int term_status and a list
 * of ResponseDataBean entries. Every class has only the implicit no-arg constructor, private
 * fields, and getters and setters that store and return exactly what they get, with no checks,
 * parsing or copying. No call order is required, but a getter called before its setter returns the
 * Java default: null for references, 0 for int and 0.0 for double.
 */
package com.drarovel.all_in_one.taxi.models;

import java.util.List;

/**
 * Top-level container. It does not override equals, hashCode or toString, so two instances with
 * the same field values still compare unequal under equals and print as identity strings.
 */
public class ModelDrivers {

    /**
     * Null until setData runs. A chain such as getData().getVehicle() therefore throws
     * NullPointerException on a fresh instance unless each step is checked for null first.
     */
    private DataBean data;
    private String message;
    /**
     * Kept as a String rather than a boolean or number, so any test on it is a string comparison.
     * A null result and an empty result are two different states that callers must tell apart
     * themselves.
     */
    private String result;
    private String version;

    /**
     * Returns the same DataBean instance that is held here, not a copy. Setters called on the
     * returned object change what this ModelDrivers later returns.
     */
    public DataBean getData() {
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

    /**
     * Stores the caller's reference as given, so the caller and this object share one DataBean.
     * Passing null clears the field, and later reads of getData return null.
     */
    public void setData(DataBean data) {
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
     * Static nested class, so it can be created with new ModelDrivers.DataBean() without an outer
     * instance. It keeps no link back to the ModelDrivers that holds it.
     */
    public static class DataBean {

        private VehicleBean vehicle;
        /**
         * Defaults to 0 when unset, so an unset value cannot be told apart from an explicit 0.
         * ResponseDataBean has its own term_status field. Setting one never changes the other.
         */
        private int term_status;
        /**
         * Null until setResponse_data runs. Null and an empty list are different states: code that
         * loops over getResponse_data() fails on null but simply does nothing on an empty list.
         */
        private List<ResponseDataBean> response_data;

        /**
         * Returns the held list itself. Adding to, removing from or sorting the returned list
         * changes the contents this DataBean reports from then on.
         */
        public List<ResponseDataBean> getResponse_data() {
            return response_data;
        }

        public int getTerm_status() {
            return term_status;
        }

        public VehicleBean getVehicle() {
            return vehicle;
        }

        /**
         * Keeps the caller's list reference without copying it. If the caller later changes that
         * list, the changes show through getResponse_data. An unmodifiable list passed here makes
         * later changes through the getter throw UnsupportedOperationException.
         */
        public void setResponse_data(List<ResponseDataBean> response_data) {
            this.response_data = response_data;
        }

        public void setTerm_status(int term_status) {
            this.term_status = term_status;
        }

        public void setVehicle(VehicleBean vehicle) {
            this.vehicle = vehicle;
        }

        /**
         * Static nested record of one set of vehicle settings. Its int fields default to 0 and its
         * references to null. It shares no state with DataBean beyond being held in the vehicle
         * field.
         */
        public static class VehicleBean {

            private int id;
            private int vehicleTypeRank;
            private int vehicleTypeStatus;
            /**
             * ride_later and ride_now are separate ints with no rule linking them. Both may be 0,
             * both may be non-zero, and any int value is accepted.
             */
            private int ride_later;
            private int merchant_id;
            private int ride_now;
            private int sequence;
            /**
             * Declared as Object, so it may hold any reference type or null. A caller has to check
             * the runtime type with instanceof before casting, or the cast throws
             * ClassCastException.
             */
            private Object pool_enable;
            /**
             * Both timestamps are kept as raw text and never parsed. Comparing them with compareTo
             * orders them by characters, which matches time order only when both strings use the
             * same fixed-width format.
             */
            private String created_at;
            private String updated_at;
            /**
             * Three image strings stored side by side. Nothing here chooses between them; a caller
             * picks which one to read, and each may be null on its own.
             */
            private String vehicleTypeMapImage;
            private String vehicleTypeImage;
            private String vehicleTypeDeselectImage;
            /**
             * Kept as a String, so arithmetic needs parsing first. For example,
             * Double.parseDouble("4.5") yields 4.5, while a null argument throws
             * NullPointerException and non-numeric text throws NumberFormatException.
             */
            private String rating;

            public int getId() {
                return id;
            }

            public int getVehicleTypeRank() {
                return vehicleTypeRank;
            }

            public int getVehicleTypeStatus() {
                return vehicleTypeStatus;
            }

            public int getRide_later() {
                return ride_later;
            }

            public int getMerchant_id() {
                return merchant_id;
            }

            public int getRide_now() {
                return ride_now;
            }

            public int getSequence() {
                return sequence;
            }

            /**
             * Returns the Object exactly as stored, which may be null. The caller is responsible
             * for checking the type before using it.
             */
            public Object getPool_enable() {
                return pool_enable;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public String getVehicleTypeMapImage() {
                return vehicleTypeMapImage;
            }

            public String getVehicleTypeImage() {
                return vehicleTypeImage;
            }

            public String getVehicleTypeDeselectImage() {
                return vehicleTypeDeselectImage;
            }

            public String getRating() {
                return rating;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setVehicleTypeRank(int vehicleTypeRank) {
                this.vehicleTypeRank = vehicleTypeRank;
            }

            public void setVehicleTypeStatus(int vehicleTypeStatus) {
                this.vehicleTypeStatus = vehicleTypeStatus;
            }

            public void setRide_later(int ride_later) {
                this.ride_later = ride_later;
            }

            public void setMerchant_id(int merchant_id) {
                this.merchant_id = merchant_id;
            }

            public void setRide_now(int ride_now) {
                this.ride_now = ride_now;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public void setPool_enable(Object pool_enable) {
                this.pool_enable = pool_enable;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setVehicleTypeMapImage(String vehicleTypeMapImage) {
                this.vehicleTypeMapImage = vehicleTypeMapImage;
            }

            public void setVehicleTypeImage(String vehicleTypeImage) {
                this.vehicleTypeImage = vehicleTypeImage;
            }

            public void setVehicleTypeDeselectImage(String vehicleTypeDeselectImage) {
                this.vehicleTypeDeselectImage = vehicleTypeDeselectImage;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }
        }

        /**
         * Static nested record for one element of DataBean.response_data, so a list of three
         * entries means three independent instances. String fields start as null, int fields as 0
         * and distance as 0.0. None of the setters checks or converts its argument.
         */
        public static class ResponseDataBean {

            private int id;
            /**
             * A group of int status fields with no enum or range check. Any int, including
             * negatives, is stored as given. An unset field reads 0, the same as an explicit 0.
             */
            private int driver_admin_status;
            private int signupStep;
            private int signupFrom;
            /**
             * Latitude and longitude are stored as text, not as numbers. For example, "12.5" has
             * to be passed through Double.parseDouble before any distance or map math. Each may be
             * null independently of the other.
             */
            private String current_latitude;
            private String current_longitude;
            /**
             * bearing and accuracy are text like the coordinates, and they are not checked against
             * each other or against the coordinates.
             */
            private String bearing;
            private String accuracy;
            /**
             * Object-typed fields like this one accept any reference. A value set as a String and
             * a value set as an Integer are both accepted, so readers must check the type before
             * casting.
             */
            private Object device;
            private Object device_ip;
            /**
             * Stored and returned exactly as given, with no transformation applied by this class.
             */
            private String password;
            private String profile_image;
            private String unique_number;
            private String email;
            private String phoneNumber;
            private Object dob;
            private Object driver_gender;
            /**
             * The only double field. It defaults to 0.0, so an unset distance reads the same as an
             * explicit zero. The setter also accepts NaN and infinities without complaint.
             */
            private double distance;
            private int home_location_active;
            /**
             * login_logout, free_busy and online_offline are separate ints, and nothing keeps them
             * consistent with one another. A record may hold any combination of values.
             */
            private int login_logout;
            private int free_busy;
            private Object pick_exceed;
            private int online_offline;
            private int pending_document_status;
            private int app_debug_mode;
            /**
             * Money values such as wallet_money, total_earnings and total_comany_earning are
             * Strings. Summing them needs parsing, for example new BigDecimal("10.50").add(new
             * BigDecimal("2.25")) gives 12.75, and a null or non-numeric string makes the
             * BigDecimal constructor throw.
             */
            private String wallet_money;
            private int pay_mode;
            private int status_for_pool;
            private String last_location_update_time;
            private String rating;
            private Object driver_additional_data;
            private Object is_suspended;
            private Object access_token_id;
            private String total_earnings;
            private String total_comany_earning;
            /**
             * total_trips is an int count with no lower bound enforced. A negative value set
             * through the setter is stored and returned unchanged.
             */
            private int total_trips;
            private Object outstand_amount;
            private Object last_bill_generated;
            private Object admin_msg;
            private String merchant_driver_id;
            private int driver_verify_status;
            /**
             * term_status here belongs to this entry alone. It is independent of
             * DataBean.term_status, and the two may hold different values.
             */
            private int term_status;
            private Object driver_verification_date;
            private Object network_code;
            private Object account_number;
            /**
             * Starts at 0 like the other int fields. The value survives unless setVehicle_type_id
             * or incoming data overwrites it, so an absent id reads as 0.
             */
            private int vehicle_type_id;
            private Object bank_name;
            private Object account_type_id;
            private Object account_holder_name;
            private Object routing_number;
            private Object abn_number;
            private Object bsb_number;
            private Object agency_number;
            private Object driver_block_status;
            private Object sc_account_id;
            private Object sc_account_status;
            private Object sc_address_status;
            private Object sc_identity_photo;
            private Object sc_identity_photo_status;
            /**
             * Kept as a String, unlike the Object-typed fields nearby, so it can be read without a
             * cast. It is null when unset.
             */
            private String player_id;
            private String driver_referralcode;
            private Object driver_delete;
            private int reject_driver;
            private Object avail_seats;
            private Object occupied_seats;
            private String updated_at;
            private String created_at;
            /**
             * driver_id and id are two independent ints. Neither is derived from the other, both
             * default to 0, and a record may carry different values in each.
             */
            private int driver_id;
            private int merchant_id;
            private int country_id;
            private int country_area_id;
            private int segment_group_id;
            private Object taxi_company_id;
            private int use_reward_trip_count;
            private Object driver_cpf_number;
            /**
             * Typed as Object and held apart from first_name and last_name. It is never built from
             * them, so it may be null even when both name strings are set.
             */
            private Object fullName;
            private String last_ride_request_timestamp;
            private Object referred_by;
            private int pool_ride_active;
            private Object pool_user_id;
            /**
             * first_name and last_name are set and read separately. Nothing joins them or trims
             * them, and either one may be null while the other is set.
             */
            private String first_name;
            private String last_name;
            /**
             * reward_points and usable_reward_points are separate ints with no rule between them.
             * For example, usable may be set to 50 while reward_points stays at its default of 0.
             */
            private int reward_points;
            private int usable_reward_points;
            /**
             * Object-typed like the other optional fields, and returned exactly as stored.
             */
            private Object ssn;
            private Object online_code;

            public int getId() {
                return id;
            }

            public int getDriver_admin_status() {
                return driver_admin_status;
            }

            public int getSignupStep() {
                return signupStep;
            }

            public int getSignupFrom() {
                return signupFrom;
            }

            public String getCurrent_latitude() {
                return current_latitude;
            }

            public String getCurrent_longitude() {
                return current_longitude;
            }

            public String getBearing() {
                return bearing;
            }

            public String getAccuracy() {
                return accuracy;
            }

            public Object getDevice() {
                return device;
            }

            public Object getDevice_ip() {
                return device_ip;
            }

            public String getPassword() {
                return password;
            }

            public String getProfile_image() {
                return profile_image;
            }

            public String getUnique_number() {
                return unique_number;
            }

            public String getEmail() {
                return email;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public Object getDob() {
                return dob;
            }

            public Object getDriver_gender() {
                return driver_gender;
            }

            /**
             * Returns the stored double without rounding. An entry that was never set returns 0.0.
             */
            public double getDistance() {
                return distance;
            }

            public int getHome_location_active() {
                return home_location_active;
            }

            public int getLogin_logout() {
                return login_logout;
            }

            public int getFree_busy() {
                return free_busy;
            }

            public Object getPick_exceed() {
                return pick_exceed;
            }

            public int getOnline_offline() {
                return online_offline;
            }

            public int getPending_document_status() {
                return pending_document_status;
            }

            public int getApp_debug_mode() {
                return app_debug_mode;
            }

            public String getWallet_money() {
                return wallet_money;
            }

            public int getPay_mode() {
                return pay_mode;
            }

            public int getStatus_for_pool() {
                return status_for_pool;
            }

            public String getLast_location_update_time() {
                return last_location_update_time;
            }

            public String getRating() {
                return rating;
            }

            public Object getDriver_additional_data() {
                return driver_additional_data;
            }

            public Object getIs_suspended() {
                return is_suspended;
            }

            public Object getAccess_token_id() {
                return access_token_id;
            }

            public String getTotal_earnings() {
                return total_earnings;
            }

            public String getTotal_comany_earning() {
                return total_comany_earning;
            }

            public int getTotal_trips() {
                return total_trips;
            }

            public Object getOutstand_amount() {
                return outstand_amount;
            }

            public Object getLast_bill_generated() {
                return last_bill_generated;
            }

            public Object getAdmin_msg() {
                return admin_msg;
            }

            public String getMerchant_driver_id() {
                return merchant_driver_id;
            }

            public int getDriver_verify_status() {
                return driver_verify_status;
            }

            public int getTerm_status() {
                return term_status;
            }

            public Object getDriver_verification_date() {
                return driver_verification_date;
            }

            public Object getNetwork_code() {
                return network_code;
            }

            public Object getAccount_number() {
                return account_number;
            }

            /**
             * Returns 0 when nothing has set the field.
             */
            public int getVehicle_type_id() {
                return vehicle_type_id;
            }

            public Object getBank_name() {
                return bank_name;
            }

            public Object getAccount_type_id() {
                return account_type_id;
            }

            public Object getAccount_holder_name() {
                return account_holder_name;
            }

            public Object getRouting_number() {
                return routing_number;
            }

            public Object getAbn_number() {
                return abn_number;
            }

            public Object getBsb_number() {
                return bsb_number;
            }

            public Object getAgency_number() {
                return agency_number;
            }

            public Object getDriver_block_status() {
                return driver_block_status;
            }

            public Object getSc_account_id() {
                return sc_account_id;
            }

            public Object getSc_account_status() {
                return sc_account_status;
            }

            public Object getSc_address_status() {
                return sc_address_status;
            }

            public Object getSc_identity_photo() {
                return sc_identity_photo;
            }

            public Object getSc_identity_photo_status() {
                return sc_identity_photo_status;
            }

            public String getPlayer_id() {
                return player_id;
            }

            public String getDriver_referralcode() {
                return driver_referralcode;
            }

            public Object getDriver_delete() {
                return driver_delete;
            }

            public int getReject_driver() {
                return reject_driver;
            }

            public Object getAvail_seats() {
                return avail_seats;
            }

            public Object getOccupied_seats() {
                return occupied_seats;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getDriver_id() {
                return driver_id;
            }

            public int getMerchant_id() {
                return merchant_id;
            }

            public int getCountry_id() {
                return country_id;
            }

            public int getCountry_area_id() {
                return country_area_id;
            }

            public int getSegment_group_id() {
                return segment_group_id;
            }

            public Object getTaxi_company_id() {
                return taxi_company_id;
            }

            public int getUse_reward_trip_count() {
                return use_reward_trip_count;
            }

            public Object getDriver_cpf_number() {
                return driver_cpf_number;
            }

            /**
             * Returns the stored Object or null. It does not fall back to first_name plus
             * last_name when empty.
             */
            public Object getFullName() {
                return fullName;
            }

            public String getLast_ride_request_timestamp() {
                return last_ride_request_timestamp;
            }

            public Object getReferred_by() {
                return referred_by;
            }

            public int getPool_ride_active() {
                return pool_ride_active;
            }

            public Object getPool_user_id() {
                return pool_user_id;
            }

            public String getFirst_name() {
                return first_name;
            }

            public String getLast_name() {
                return last_name;
            }

            public int getReward_points() {
                return reward_points;
            }

            public int getUsable_reward_points() {
                return usable_reward_points;
            }

            public Object getSsn() {
                return ssn;
            }

            public Object getOnline_code() {
                return online_code;
            }

            /**
             * Like every setter in this class, it overwrites the previous value with no check.
             * Calling it twice keeps only the second value.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setDriver_admin_status(int driver_admin_status) {
                this.driver_admin_status = driver_admin_status;
            }

            public void setSignupStep(int signupStep) {
                this.signupStep = signupStep;
            }

            public void setSignupFrom(int signupFrom) {
                this.signupFrom = signupFrom;
            }

            public void setCurrent_latitude(String current_latitude) {
                this.current_latitude = current_latitude;
            }

            public void setCurrent_longitude(String current_longitude) {
                this.current_longitude = current_longitude;
            }

            public void setBearing(String bearing) {
                this.bearing = bearing;
            }

            public void setAccuracy(String accuracy) {
                this.accuracy = accuracy;
            }

            public void setDevice(Object device) {
                this.device = device;
            }

            public void setDevice_ip(Object device_ip) {
                this.device_ip = device_ip;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setProfile_image(String profile_image) {
                this.profile_image = profile_image;
            }

            public void setUnique_number(String unique_number) {
                this.unique_number = unique_number;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public void setDob(Object dob) {
                this.dob = dob;
            }

            public void setDriver_gender(Object driver_gender) {
                this.driver_gender = driver_gender;
            }

            /**
             * Any double is stored as given, including negatives, NaN and infinities.
             */
            public void setDistance(double distance) {
                this.distance = distance;
            }

            public void setHome_location_active(int home_location_active) {
                this.home_location_active = home_location_active;
            }

            public void setLogin_logout(int login_logout) {
                this.login_logout = login_logout;
            }

            public void setFree_busy(int free_busy) {
                this.free_busy = free_busy;
            }

            public void setPick_exceed(Object pick_exceed) {
                this.pick_exceed = pick_exceed;
            }

            public void setOnline_offline(int online_offline) {
                this.online_offline = online_offline;
            }

            public void setPending_document_status(int pending_document_status) {
                this.pending_document_status = pending_document_status;
            }

            public void setApp_debug_mode(int app_debug_mode) {
                this.app_debug_mode = app_debug_mode;
            }

            public void setWallet_money(String wallet_money) {
                this.wallet_money = wallet_money;
            }

            public void setPay_mode(int pay_mode) {
                this.pay_mode = pay_mode;
            }

            public void setStatus_for_pool(int status_for_pool) {
                this.status_for_pool = status_for_pool;
            }

            public void setLast_location_update_time(String last_location_update_time) {
                this.last_location_update_time = last_location_update_time;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public void setDriver_additional_data(Object driver_additional_data) {
                this.driver_additional_data = driver_additional_data;
            }

            public void setIs_suspended(Object is_suspended) {
                this.is_suspended = is_suspended;
            }

            public void setAccess_token_id(Object access_token_id) {
                this.access_token_id = access_token_id;
            }

            public void setTotal_earnings(String total_earnings) {
                this.total_earnings = total_earnings;
            }

            public void setTotal_comany_earning(String total_comany_earning) {
                this.total_comany_earning = total_comany_earning;
            }

            /**
             * Stores any int as given. There is no guard against negative counts.
             */
            public void setTotal_trips(int total_trips) {
                this.total_trips = total_trips;
            }

            public void setOutstand_amount(Object outstand_amount) {
                this.outstand_amount = outstand_amount;
            }

            public void setLast_bill_generated(Object last_bill_generated) {
                this.last_bill_generated = last_bill_generated;
            }

            public void setAdmin_msg(Object admin_msg) {
                this.admin_msg = admin_msg;
            }

            public void setMerchant_driver_id(String merchant_driver_id) {
                this.merchant_driver_id = merchant_driver_id;
            }

            public void setDriver_verify_status(int driver_verify_status) {
                this.driver_verify_status = driver_verify_status;
            }

            public void setTerm_status(int term_status) {
                this.term_status = term_status;
            }

            public void setDriver_verification_date(Object driver_verification_date) {
                this.driver_verification_date = driver_verification_date;
            }

            public void setNetwork_code(Object network_code) {
                this.network_code = network_code;
            }

            public void setAccount_number(Object account_number) {
                this.account_number = account_number;
            }

            /**
             * Replaces the stored value. Passing 0 stores 0, the same as an absent id.
             */
            public void setVehicle_type_id(int vehicle_type_id) {
                this.vehicle_type_id = vehicle_type_id;
            }

            public void setBank_name(Object bank_name) {
                this.bank_name = bank_name;
            }

            public void setAccount_type_id(Object account_type_id) {
                this.account_type_id = account_type_id;
            }

            public void setAccount_holder_name(Object account_holder_name) {
                this.account_holder_name = account_holder_name;
            }

            public void setRouting_number(Object routing_number) {
                this.routing_number = routing_number;
            }

            public void setAbn_number(Object abn_number) {
                this.abn_number = abn_number;
            }

            public void setBsb_number(Object bsb_number) {
                this.bsb_number = bsb_number;
            }

            public void setAgency_number(Object agency_number) {
                this.agency_number = agency_number;
            }

            public void setDriver_block_status(Object driver_block_status) {
                this.driver_block_status = driver_block_status;
            }

            public void setSc_account_id(Object sc_account_id) {
                this.sc_account_id = sc_account_id;
            }

            public void setSc_account_status(Object sc_account_status) {
                this.sc_account_status = sc_account_status;
            }

            public void setSc_address_status(Object sc_address_status) {
                this.sc_address_status = sc_address_status;
            }

            public void setSc_identity_photo(Object sc_identity_photo) {
                this.sc_identity_photo = sc_identity_photo;
            }

            public void setSc_identity_photo_status(Object sc_identity_photo_status) {
                this.sc_identity_photo_status = sc_identity_photo_status;
            }

            public void setPlayer_id(String player_id) {
                this.player_id = player_id;
            }

            public void setDriver_referralcode(String driver_referralcode) {
                this.driver_referralcode = driver_referralcode;
            }

            public void setDriver_delete(Object driver_delete) {
                this.driver_delete = driver_delete;
            }

            public void setReject_driver(int reject_driver) {
                this.reject_driver = reject_driver;
            }

            public void setAvail_seats(Object avail_seats) {
                this.avail_seats = avail_seats;
            }

            public void setOccupied_seats(Object occupied_seats) {
                this.occupied_seats = occupied_seats;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDriver_id(int driver_id) {
                this.driver_id = driver_id;
            }

            public void setMerchant_id(int merchant_id) {
                this.merchant_id = merchant_id;
            }

            public void setCountry_id(int country_id) {
                this.country_id = country_id;
            }

            public void setCountry_area_id(int country_area_id) {
                this.country_area_id = country_area_id;
            }

            public void setSegment_group_id(int segment_group_id) {
                this.segment_group_id = segment_group_id;
            }

            public void setTaxi_company_id(Object taxi_company_id) {
                this.taxi_company_id = taxi_company_id;
            }

            public void setUse_reward_trip_count(int use_reward_trip_count) {
                this.use_reward_trip_count = use_reward_trip_count;
            }

            public void setDriver_cpf_number(Object driver_cpf_number) {
                this.driver_cpf_number = driver_cpf_number;
            }

            /**
             * Replaces the Object value and does not change first_name or last_name.
             */
            public void setFullName(Object fullName) {
                this.fullName = fullName;
            }

            public void setLast_ride_request_timestamp(String last_ride_request_timestamp) {
                this.last_ride_request_timestamp = last_ride_request_timestamp;
            }

            public void setReferred_by(Object referred_by) {
                this.referred_by = referred_by;
            }

            public void setPool_ride_active(int pool_ride_active) {
                this.pool_ride_active = pool_ride_active;
            }

            public void setPool_user_id(Object pool_user_id) {
                this.pool_user_id = pool_user_id;
            }

            public void setFirst_name(String first_name) {
                this.first_name = first_name;
            }

            public void setLast_name(String last_name) {
                this.last_name = last_name;
            }

            /**
             * Does not adjust usable_reward_points. Each point field has to be set on its own.
             */
            public void setReward_points(int reward_points) {
                this.reward_points = reward_points;
            }

            public void setUsable_reward_points(int usable_reward_points) {
                this.usable_reward_points = usable_reward_points;
            }

            public void setSsn(Object ssn) {
                this.ssn = ssn;
            }

            /**
             * Last setter in the class. Like the other Object setters, it accepts null and any
             * reference type.
             */
            public void setOnline_code(Object online_code) {
                this.online_code = online_code;
            }
        }
    }
}
