/*
 * Describes the whole app configuration as one tree rooted at data. It covers login and sign-up
 * switches, ride options and time limits, countries, languages, payment options, drawer entries,
 * segments, social login, theme colour, support mail, and tip and wallet amounts. There are no
 * setters, so after parsing the values change only through a new parse. Missing keys leave objects
 * and lists null, booleans false and ints 0. Any nested getter may therefore return null, and a
 * chain such as getData().getGeneral_config().getDefault_language() needs a null check at each
 * step.
 */
package com.drarovel.all_in_one.multiService.model;

import java.util.List;

/**
 * Reply of api/user/configuration. SessionManager keeps the whole JSON (setAppConfig) and
 * hands it back parsed into this class (getAppConfig).
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelAppConfiguration {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Root of all settings. Gson fills each field by the exact field name, so renaming a field
     * without changing the key gives no error and just leaves the field at its default.
     */
    public static class DataBean {
        /**
         * Reads as false when the key is missing, the same as an explicit false from the server.
         */
        private boolean accept_mobile_number_without_zero;
        /**
         * A string rather than a flag, so readers compare its text instead of testing a boolean.
         */
        private String add_card_option;
        /**
         * The name keeps the key's spelling, app_maintainance; correcting the spelling here alone
         * would stop Gson from filling it.
         */
        private AppMaintainanceBean app_maintainance;
        private AppVersionBean app_version;
        private List<CountriesBean> countries;
        private CustomerSupportBean customer_support;
        private String fare_policy_text;
        private GeneralConfigBean general_config;
        private List<LanguagesBean> languages;
        private LoginBean login;
        private List<NavigationDrawerBean> navigation_drawer;
        /**
         * Camel case, unlike the other keys, and it must stay so to match its JSON key.
         */
        private List<PaymentOptionBean> paymentOption;
        private RegisterBean register;
        private RideConfigBean ride_config;
        private RideLaterBean ride_later;
        private List<SegmentsBean> segments;
        private SocialBean social;
        private ThemeCofigBean theme_cofig;
        /**
         * Tip choices as a list; each amount arrives as a string.
         */
        private List<UserTipPackageBean> user_tip_package;

        /**
         * Gson reads and writes fields directly, so the get or is prefix on these getters has no
         * effect on parsing.
         */
        public boolean getAccept_mobile_number_without_zero() {
            return accept_mobile_number_without_zero;
        }

        public String getAdd_card_option() {
            return add_card_option;
        }

        public AppMaintainanceBean getApp_maintainance() {
            return app_maintainance;
        }

        public AppVersionBean getApp_version() {
            return app_version;
        }

        public List<CountriesBean> getCountries() {
            return countries;
        }

        public CustomerSupportBean getCustomer_support() {
            return customer_support;
        }

        public String getFare_policy_text() {
            return fare_policy_text;
        }

        public GeneralConfigBean getGeneral_config() {
            return general_config;
        }

        public List<LanguagesBean> getLanguages() {
            return languages;
        }

        public LoginBean getLogin() {
            return login;
        }

        public List<NavigationDrawerBean> getNavigation_drawer() {
            return navigation_drawer;
        }

        public List<PaymentOptionBean> getPaymentOption() {
            return paymentOption;
        }

        public RegisterBean getRegister() {
            return register;
        }

        public RideConfigBean getRide_config() {
            return ride_config;
        }

        public RideLaterBean getRide_later() {
            return ride_later;
        }

        public List<SegmentsBean> getSegments() {
            return segments;
        }

        public SocialBean getSocial() {
            return social;
        }

        public ThemeCofigBean getTheme_cofig() {
            return theme_cofig;
        }

        public List<UserTipPackageBean> getUser_tip_package() {
            return user_tip_package;
        }

        /**
         * Only show_dialog is mapped from the maintenance section; any other keys in that section
         * are ignored.
         */
        public static class AppMaintainanceBean {
            private boolean show_dialog;

            public boolean isShow_dialog() {
                return show_dialog;
            }
        }

        /**
         * Three values for a version prompt: whether to show it, its text, and whether it is
         * mandatory. getApp_version returns null when the section is absent, and the two flags
         * read false when their keys are absent.
         */
        public static class AppVersionBean {
            private String dialog_message;
            private boolean mandatory;
            private boolean show_dialog;

            public String getDialog_message() {
                return dialog_message;
            }

            public boolean isMandatory() {
                return mandatory;
            }

            public boolean isShow_dialog() {
                return show_dialog;
            }
        }

        /**
         * id is an int and reads as 0 when missing. maxNumPhone and phonecode are strings, so a
         * length limit must be parsed before it is compared; for example, Integer.parseInt("10")
         * gives 10.
         */
        public static class CountriesBean {
            private String country_code;
            private int id;
            private String maxNumPhone;
            private String name;
            private String phonecode;

            public String getCountry_code() {
                return country_code;
            }

            public int getId() {
                return id;
            }

            public String getMaxNumPhone() {
                return maxNumPhone;
            }

            public String getName() {
                return name;
            }

            public String getPhonecode() {
                return phonecode;
            }
        }

        /**
         * Only the mail address is mapped from the support section.
         */
        public static class CustomerSupportBean {
            private String mail;

            public String getMail() {
                return mail;
            }
        }

        /**
         * A flat set of global switches and values. Every boolean defaults to false and the two
         * ints default to 0 when their keys are absent, so an old reply without a newer key turns
         * that option off.
         */
        public static class GeneralConfigBean {
            private boolean additional_info;
            /**
             * An int, so a missing key gives 0 rather than null.
             */
            private int autocomplete_start;
            private boolean baby_seat_enable;
            private String default_language;
            private boolean demo;
            private boolean emergency_contact;
            private boolean family_member_enable;
            private boolean favourite_driver_module;
            private String googleKey;
            private boolean homescreen_estimate_fare;
            /**
             * Also an int; a missing key reads as 0.
             */
            private int lat_long_storing_at;
            private boolean no_of_bags;
            private boolean no_of_children;
            private boolean no_of_person;
            /**
             * A list of seat options, each holding only a name string.
             */
            private List<NoOfPoolSeatsBean> no_of_pool_seats;
            private boolean otp_from_firebase;
            private boolean referral_code_enable;
            private boolean referral_code_mandatory_user_signup;
            private boolean restrict_country_wise_searching;
            private boolean security_question;
            private List<SecurityQuestionsBean> security_questions;
            /**
             * Held as text, so a per-row count must be parsed, e.g. "3" becomes 3 with
             * Integer.parseInt.
             */
            private String segment_per_raw;
            private boolean show_logo_main;
            private boolean static_map;
            private boolean sur_charge;
            private boolean user_cpf_number_enable;
            private boolean user_document;
            /**
             * Wallet top-up choices; each amount is a string, like the tip amounts.
             */
            private List<UserWalletPackageBean> user_wallet_package;
            private boolean vehicle_ac_enable;
            private boolean wheel_chair_enable;

            public boolean isAdditional_info() {
                return additional_info;
            }

            public int getAutocomplete_start() {
                return autocomplete_start;
            }

            public boolean isBaby_seat_enable() {
                return baby_seat_enable;
            }

            public String getDefault_language() {
                return default_language;
            }

            public boolean isDemo() {
                return demo;
            }

            public boolean isEmergency_contact() {
                return emergency_contact;
            }

            public boolean isFamily_member_enable() {
                return family_member_enable;
            }

            public boolean isFavourite_driver_module() {
                return favourite_driver_module;
            }

            public String getGoogleKey() {
                return googleKey;
            }

            public boolean isHomescreen_estimate_fare() {
                return homescreen_estimate_fare;
            }

            public int getLat_long_storing_at() {
                return lat_long_storing_at;
            }

            public boolean isNo_of_bags() {
                return no_of_bags;
            }

            public boolean isNo_of_children() {
                return no_of_children;
            }

            public boolean isNo_of_person() {
                return no_of_person;
            }

            public List<NoOfPoolSeatsBean> getNo_of_pool_seats() {
                return no_of_pool_seats;
            }

            public boolean isOtp_from_firebase() {
                return otp_from_firebase;
            }

            public boolean isReferral_code_enable() {
                return referral_code_enable;
            }

            public boolean isReferral_code_mandatory_user_signup() {
                return referral_code_mandatory_user_signup;
            }

            public boolean isRestrict_country_wise_searching() {
                return restrict_country_wise_searching;
            }

            public boolean isSecurity_question() {
                return security_question;
            }

            public List<SecurityQuestionsBean> getSecurity_questions() {
                return security_questions;
            }

            public String getSegment_per_raw() {
                return segment_per_raw;
            }

            public boolean isShow_logo_main() {
                return show_logo_main;
            }

            public boolean isStatic_map() {
                return static_map;
            }

            public boolean isSur_charge() {
                return sur_charge;
            }

            public boolean isUser_cpf_number_enable() {
                return user_cpf_number_enable;
            }

            public boolean isUser_document() {
                return user_document;
            }

            public List<UserWalletPackageBean> getUser_wallet_package() {
                return user_wallet_package;
            }

            public boolean isVehicle_ac_enable() {
                return vehicle_ac_enable;
            }

            public boolean isWheel_chair_enable() {
                return wheel_chair_enable;
            }

            /**
             * Each entry holds only name; there is no separate numeric field.
             */
            public static class NoOfPoolSeatsBean {
                private String name;

                public String getName() {
                    return name;
                }
            }

            /**
             * id is a String, so an id sent as a JSON number still parses and keeps its text; for
             * example, 3 becomes "3".
             */
            public static class SecurityQuestionsBean {
                private String id;
                private String question;

                public String getId() {
                    return id;
                }

                public String getQuestion() {
                    return question;
                }
            }

            public static class UserWalletPackageBean {
                private String amount;

                public String getAmount() {
                    return amount;
                }
            }
        }

        /**
         * locale and name are both plain strings; nothing here turns locale into a
         * java.util.Locale.
         */
        public static class LanguagesBean {
            private String locale;
            private String name;

            public String getLocale() {
                return locale;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Three separate booleans rather than one choice, so more than one way to log in can be on
         * at the same time; each reads false when its key is absent.
         */
        public static class LoginBean {
            private boolean email;
            private boolean otp;
            private boolean phone;

            public boolean isEmail() {
                return email;
            }

            public boolean isOtp() {
                return otp;
            }

            public boolean isPhone() {
                return phone;
            }
        }

        /**
         * Each drawer entry comes entirely from the reply as strings: name, image, slug,
         * text_colour and url. A colour here is text and must be converted before use.
         */
        public static class NavigationDrawerBean {
            private String image;
            private String name;
            private String slug;
            private String text_colour;
            private String url;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getSlug() {
                return slug;
            }

            public String getText_colour() {
                return text_colour;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * id and slug are strings. params_arr is a nested object that is null for any option the
         * reply sends without it.
         */
        public static class PaymentOptionBean {
            private String id;
            private String name;
            private ParamsArrBean params_arr;
            private String slug;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public ParamsArrBean getParams_arr() {
                return params_arr;
            }

            public String getSlug() {
                return slug;
            }

            /**
             * Maps a JSON object, not an array. If the reply sends an array for params_arr, Gson
             * throws while parsing instead of leaving the field null.
             */
            public static class ParamsArrBean {
                private String api_public_key;
                private String payment_redirect_url;

                public String getApi_public_key() {
                    return api_public_key;
                }

                public String getPayment_redirect_url() {
                    return payment_redirect_url;
                }
            }
        }

        /**
         * Sign-up switches, one boolean per field or check, each false when absent.
         * userImage_enable is camel case and must stay so to match its key.
         */
        public static class RegisterBean {
            private boolean email;
            private boolean gender;
            private boolean phone;
            private boolean smoker;
            /**
             * The only mixed-case key in this section.
             */
            private boolean userImage_enable;
            private boolean user_email_otp;
            private boolean user_phone_otp;

            public boolean isEmail() {
                return email;
            }

            public boolean isGender() {
                return gender;
            }

            public boolean isPhone() {
                return phone;
            }

            public boolean isSmoker() {
                return smoker;
            }

            public boolean isUserImage_enable() {
                return userImage_enable;
            }

            public boolean isUser_email_otp() {
                return user_email_otp;
            }

            public boolean isUser_phone_otp() {
                return user_phone_otp;
            }
        }

        /**
         * Mixes flags, colour and button text strings, and two nested sections.
         * user_request_timeout and total_distination are strings, so numbers are parsed from them,
         * e.g. "30" to 30.
         */
        public static class RideConfigBean {
            private boolean add_note;
            private boolean category_vehicle_type_module;
            private String dropoff_color;
            private boolean gender_matching;
            private boolean multi_destination;
            private NormalBean normal;
            private boolean outstation_ride_now_enabled;
            private String pickup_color;
            private RentalBean rental;
            private String ride_button_later_text;
            private String ride_button_now_text;
            /**
             * The name keeps the key's spelling, total_distination.
             */
            private String total_distination;
            private String user_request_timeout;

            public boolean isAdd_note() {
                return add_note;
            }

            public boolean isCategory_vehicle_type_module() {
                return category_vehicle_type_module;
            }

            public String getDropoff_color() {
                return dropoff_color;
            }

            public boolean isGender_matching() {
                return gender_matching;
            }

            public boolean isMulti_destination() {
                return multi_destination;
            }

            public NormalBean getNormal() {
                return normal;
            }

            public boolean isOutstation_ride_now_enabled() {
                return outstation_ride_now_enabled;
            }

            public String getPickup_color() {
                return pickup_color;
            }

            public RentalBean getRental() {
                return rental;
            }

            public String getRide_button_later_text() {
                return ride_button_later_text;
            }

            public String getRide_button_now_text() {
                return ride_button_now_text;
            }

            public String getTotal_distination() {
                return total_distination;
            }

            public String getUser_request_timeout() {
                return user_request_timeout;
            }

            /**
             * NormalBean and RentalBean have the same shape but are separate classes, so one
             * cannot be passed where the other is expected.
             */
            public static class NormalBean {
                private DropLocationBean drop_location;

                public DropLocationBean getDrop_location() {
                    return drop_location;
                }

                /**
                 * ride_now and ride_later are separate flags under drop_location; both are false
                 * when absent, and getDrop_location is null when the section is missing.
                 */
                public static class DropLocationBean {
                    private boolean ride_later;
                    private boolean ride_now;

                    public boolean isRide_later() {
                        return ride_later;
                    }

                    public boolean isRide_now() {
                        return ride_now;
                    }
                }
            }

            public static class RentalBean {
                private DropLocationBean drop_location;

                public DropLocationBean getDrop_location() {
                    return drop_location;
                }

                public static class DropLocationBean {
                    private boolean ride_later;
                    private boolean ride_now;

                    public boolean isRide_later() {
                        return ride_later;
                    }

                    public boolean isRide_now() {
                        return ride_now;
                    }
                }
            }
        }

        /**
         * Every limit is a string. For example, ride_later_max_num_days "7" must go through
         * Integer.parseInt before use, and a null or non-numeric value throws there.
         */
        public static class RideLaterBean {
            private String outstation_time;
            private String rental_ride_later_hours;
            private String ride_later_hours;
            private String ride_later_max_num_days;
            private String transfer_ride_later_hours;

            public String getOutstation_time() {
                return outstation_time;
            }

            public String getRental_ride_later_hours() {
                return rental_ride_later_hours;
            }

            public String getRide_later_hours() {
                return ride_later_hours;
            }

            public String getRide_later_max_num_days() {
                return ride_later_max_num_days;
            }

            public String getTransfer_ride_later_hours() {
                return transfer_ride_later_hours;
            }
        }

        /**
         * slag is the exact key, so renaming the field to another spelling leaves it null.
         */
        public static class SegmentsBean {
            private String description;
            private String icon;
            private String name;
            private String slag;

            public String getDescription() {
                return description;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getSlag() {
                return slag;
            }
        }

        /**
         * enable plus one flag per provider. A flag with no key reads false, and getSocial is null
         * when the whole section is missing.
         */
        public static class SocialBean {
            private boolean enable;
            private boolean facebook;
            private boolean google;

            public boolean isEnable() {
                return enable;
            }

            public boolean isFacebook() {
                return facebook;
            }

            public boolean isGoogle() {
                return google;
            }
        }

        /**
         * The class and field keep the key's spelling, theme_cofig; only primary_color_user is
         * mapped, as a string.
         */
        public static class ThemeCofigBean {
            private String primary_color_user;

            public String getPrimary_color_user() {
                return primary_color_user;
            }
        }

        /**
         * Same shape as UserWalletPackageBean but a separate class. amount is text, so "5" must be
         * parsed before any arithmetic.
         */
        public static class UserTipPackageBean {
            private String amount;

            public String getAmount() {
                return amount;
            }
        }
    }
}
