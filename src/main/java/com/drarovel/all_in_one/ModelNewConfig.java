/*
 * Holds a configuration response as a tree of mutable beans: a top-level version, result and
 * message, plus a DataBean grouping settings for the drawer menu, registration, scheduled rides,
 * app version, maintenance, languages, countries, rides, general options, login, support, social
 * sign-in, payments, theme and additional information. Lombok's @Data on every class generates
 * getters, setters, equals, hashCode and toString, so none of the classes has hand-written
 * behaviour. Callers fill the tree through the generated setters and read it back through the
 * getters. Nothing here validates a value or supplies a default.
 */
package com.drarovel.all_in_one;

import java.util.List;

import lombok.Data;

@Data
public class ModelNewConfig {

    /**
     * Every field is a boxed or reference type, so any of them is null until it is set.
     */
    private String version;
    private String result;
    private String message;
    /**
     * Null until set, so code reading nested settings must check it before chaining calls such as
     * getData().getRide_config().
     */
    private DataBean data;

    @Data
    public static class DataBean {

        /**
         * Lombok keeps underscores in accessor names, so this field is read with
         * getNavigation_drawer() and written with setNavigation_drawer().
         */
        private List<NavigationDrawerBean> navigation_drawer;
        private RegisterBean register;
        private RideLaterBean ride_later;
        private AppVersionBean app_version;
        private AppMaintainanceBean app_maintainance;
        private List<LanguagesBean> languages;
        private List<CountriesBean> countries;
        private RideConfigBean ride_config;
        private GeneralConfigBean general_config;
        private LoginBean login;
        private CustomerSupportBean customer_support;
        private SocialBean social;
        private List<PaymentOptionBean> paymentOption;
        private ThemeCofigBean theme_cofig;
        private String  business_logo;
        /**
         * The wildcard element type lets entries be read only as Object, so callers must cast each
         * one to the type it actually holds.
         */
        private List<?> advertise_banner;
        /**
         * A Boolean rather than boolean, so an unset value is null. Unboxing it in an if condition
         * throws NullPointerException, and Lombok names its getter getAdvertise_banner_visibility
         * rather than an is-prefixed one.
         */
        private Boolean advertise_banner_visibility;
        private AdditionalInformationBean additional_information;
        private Boolean user_signup_card_store;
        private Boolean user_card;
        private String fare_policy_text;
        private String add_card_option;
        /**
         * The sequence value is stored as given, and nothing here sorts drawer entries by it.
         */
        @Data
        public static class NavigationDrawerBean {

            private Integer id;
            private String image;
            private Integer sequence;
            private String name;
            private String url;
            private String slug;
            /**
             * Typed as Object, so it holds whatever value was stored; readers cannot rely on a
             * fixed colour or style type.
             */
            private Object text_colour;
            private Object text_style;

        }
        @Data
        public static class RegisterBean {

            private Boolean smoker;
            private Boolean email;
            private Boolean user_email_otp;
            private Boolean phone;
            private Boolean user_phone_otp;
            private Boolean gender;
            private Boolean userImage_enable;

        }
        @Data
        public static class RideLaterBean {

            /**
             * The ride-later limits are Strings, so numeric use needs parsing. For example,
             * Integer.parseInt("2") gives 2, while a null or non-numeric value throws
             * NumberFormatException.
             */
            private String ride_later_hours;
            private String outstation_time;
            private String rental_ride_later_hours;
            private String transfer_ride_later_hours;
            private String ride_later_max_num_days;

        }
        @Data
        public static class AppVersionBean {

            private Boolean show_dialog;
            private Boolean mandatory;
            private String dialog_message;
            private String ios_user_appid;
        }
        @Data
        public static class AppMaintainanceBean {

            private Boolean show_dialog;
            private String show_message;

        }
        @Data
        public static class LanguagesBean {

            private Integer id;
            private String name;
            private String locale;
            private String created_at;
            private String updated_at;

        }
        @Data
        public static class CountriesBean {

            private Integer id;
            private String country_code;
            private String phonecode;
            private Integer maxNumPhone;
            private Integer minNumPhone;
            private String isoCode;
            private String name;
            private String currency;
        }
        @Data
        public static class RideConfigBean {

            private String ride_button_now_text;
            private String ride_button_later_text;
            private Boolean gender_matching;
            private Boolean category_vehicle_type_module;
            private Boolean multiple_rides;
            private Boolean add_note;
            private Boolean outstation_ride_now_enabled;
            private Boolean multi_destination;
            private Integer total_distination;
            private NormalBean normal;
            private RentalBean rental;
            private Object pickup_color;
            private Object dropoff_color;
            private Boolean booking_eta;
            private Boolean drop_location_request;
            private Boolean change_payment_method;
            private Boolean drop_outside_area;
            /**
             * Unboxing this Integer while it is null throws NullPointerException, as with the
             * other numeric settings.
             */
            private Integer user_request_timeout;
            @Data
            public static class NormalBean {

                private DropLocationBean drop_location;
                /**
                 * This shares its simple name with RentalBean.DropLocationBean but is a distinct
                 * class. Code using both must qualify them, for example
                 * RideConfigBean.NormalBean.DropLocationBean, and an instance of one cannot be
                 * stored in the other's field.
                 */
                @Data
                public static class DropLocationBean {

                    private Boolean ride_now;
                    private Boolean ride_later;

                }
            }
            @Data
            public static class RentalBean {

                private DropLocationBean drop_location;
                /**
                 * Its fields match the normal DropLocationBean, but Lombok's equals checks the
                 * class, so an instance of this type never equals one of the other, even when both
                 * flags agree.
                 */
                @Data
                public static class DropLocationBean {

                    private Boolean ride_now;
                    private Boolean ride_later;

                }
            }
        }

        @Data
        public static class GeneralConfigBean {
            private Boolean corporate_enable;

            private Boolean additional_info;

            private Boolean chat;

            private String googleKey;

            private Boolean favourite_driver_module;

            private Boolean static_map;
            private Boolean wallet;

            private Boolean demo;

            private Boolean homescreen_estimate_fare;

            private String default_language;

            private Boolean card;

            private String splash_screen;

            /**
             * Each package amount is a String, so amounts must be parsed before they are summed or
             * compared numerically. Compared as strings, "100" sorts before "20".
             */
            private List<UserWalletPackageBean> user_wallet_package;

            private Boolean vehicle_rating_enable;

            private Boolean security_question;

            private List<?> security_questions;

            private Boolean tip_enable;

            private Boolean user_document;

            private Boolean sur_charge;
            private Boolean emergency_contact;

            private Boolean show_logo_main;

            private Integer autocomplete_start;

            private Boolean baby_seat_enable;

            private Boolean no_of_person;

            private Boolean no_of_children;

            private Boolean no_of_bags;

            private Boolean wheel_chair_enable;

            private Boolean family_member_enable;

            private Boolean user_number_track_screen;

            private List<NoOfPoolSeatsBean> no_of_pool_seats;

            private Boolean user_cpf_number_enable;
            private Object splash_screen_user;

            private Object banner_image_user;

            private Boolean restrict_country_wise_searching;

            private Boolean otp_from_firebase;

            private Boolean vehicle_ac_enable;

            private Boolean network_code_visibility;

            private Boolean referral_code_enable;

            private Boolean referral_code_mandatory_user_signup;

            /**
             * An Integer rather than a Boolean flag, so callers test its value instead of its
             * truth.
             */
            private Integer push_notification;

            private Boolean advance_payment_of_min_bill;

            private Integer segment_per_raw;

            private Integer lat_long_storing_at;

            private Boolean handyman_apply_promocode;

            private Boolean polyline;
            @Data
            public static class UserWalletPackageBean {
                private String amount;



            }
            @Data
            public static class NoOfPoolSeatsBean {
                /**
                 * Each pool-seat entry holds only a name String and no numeric seat count.
                 */
                private String name;

            }
        }
        @Data
        public static class LoginBean {
            /**
             * Lombok names these getters getEmail, getPhone and getOtp, because the fields are
             * boxed Booleans.
             */
            private Boolean email;

            private Boolean phone;

            private Boolean otp;


        }
        @Data
        public static class CustomerSupportBean {

            private String mail;
            private String phone;
        }
        @Data
        public static class SocialBean {

            private Boolean enable;

            private Boolean google;

            private Boolean facebook;

        }
        @Data
        public static class PaymentOptionBean {

            private Integer id;
            private String slug;
            private String name;
            /**
             * Held as a single String; this class does not parse any structure inside it.
             */
            private String params;
            private String created_at;
            private String updated_at;


        }
        @Data
        public static class ThemeCofigBean {

            /**
             * The theme colours are plain Objects, so callers must check the runtime type before
             * treating one as a string or number.
             */
            private Object primary_color_user;

            private Object chat_button_color;

            private Object share_button_color;

            private Object call_button_color;

            private Object cancel_button_color;


        }
        @Data
        public static class AdditionalInformationBean {

            private String parameter_name;

            /**
             * A boxed Boolean, so a missing value stays null rather than false.
             */
            private Boolean display;


        }
    }
}
