/*
 * Holds one response as a tree of plain objects. The top level carries message, result and version
 * strings plus a DataBean, which splits into config data (currency and a geofence flag) and
 * response data (three ids and a list of service types). Each service type holds categories, and
 * each category reaches vehicles two ways: through its packages, each with its own VehiclesBean
 * list, and through its own VehicleBean list. No method computes anything: every getter returns
 * its field as stored and every setter replaces it, so fields that are never set keep Java
 * defaults (null, 0 or false).
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView;

import java.util.List;

/**
 * Top-level container with no constructor logic and no checks, so any mix of null and set fields
 * is allowed; callers have to test each level before walking down.
 */
public class ModelViewServcesAndCarsCategory {

    /**
     * Null until setData is called, and everything below is reached only through it.
     */
    private DataBean data;
    private String message;
    private String result;
    private String version;

    /**
     * Returns the stored reference, not a copy, so changes made through the returned DataBean are
     * seen by every holder of this object.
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
     * Pairs the configuration part with the response part; neither side refers to the other, so
     * either can be set or replaced on its own.
     */
    public static class DataBean {

        private ConfigDataBean config_data;
        private ResponseDataBean response_data;

        public ConfigDataBean getConfig_data() {
            return config_data;
        }

        public ResponseDataBean getResponse_data() {
            return response_data;
        }

        public void setConfig_data(ConfigDataBean config_data) {
            this.config_data = config_data;
        }

        public void setResponse_data(ResponseDataBean response_data) {
            this.response_data = response_data;
        }

        /**
         * Two settings stored beside the response data.
         */
        public static class ConfigDataBean {

            private String currency;
            /**
             * A primitive, so it reads false both when set to false and when never set; the two
             * cases can't be told apart from here.
             */
            private boolean is_geofence;

            public String getCurrency() {
                return currency;
            }

            /**
             * The accessor name is the is prefix joined to the field name, which gives the doubled
             * is.
             */
            public boolean isIs_geofence() {
                return is_geofence;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public void setIs_geofence(boolean is_geofence) {
                this.is_geofence = is_geofence;
            }
        }

        /**
         * Identifies the response by three int ids and holds the list of service types that the
         * rest of the tree hangs from.
         */
        public static class ResponseDataBean {

            /**
             * Like the other int ids here it defaults to 0, so a 0 read back may mean the value
             * was never set.
             */
            private int country_id;
            private int id;
            private int merchant_id;
            /**
             * Null until set; an empty list and a null list are different states, and nothing here
             * turns one into the other.
             */
            private List<ServiceTypesBean> service_types;

            public int getCountry_id() {
                return country_id;
            }

            public int getId() {
                return id;
            }

            public int getMerchant_id() {
                return merchant_id;
            }

            /**
             * Hands back the live list, so adding or removing items through it changes this
             * object's contents.
             */
            public List<ServiceTypesBean> getService_types() {
                return service_types;
            }

            public void setCountry_id(int country_id) {
                this.country_id = country_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMerchant_id(int merchant_id) {
                this.merchant_id = merchant_id;
            }

            /**
             * Keeps the caller's list reference itself, so later edits the caller makes to that
             * list show up here too.
             */
            public void setService_types(List<ServiceTypesBean> service_types) {
                this.service_types = service_types;
            }

            /**
             * One service type, with its name, an int type and the categories offered under it.
             */
            public static class ServiceTypesBean {

                private List<ArrCategoryBean> arr_category;
                private int id;
                private String serviceName;
                /**
                 * Stored as given, with no range check or mapping to named values.
                 */
                private int type;

                public int getId() {
                    return id;
                }

                public String getServiceName() {
                    return serviceName;
                }

                public int getType() {
                    return type;
                }

                public List<ArrCategoryBean> getArr_category() {
                    return arr_category;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setServiceName(String serviceName) {
                    this.serviceName = serviceName;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setArr_category(List<ArrCategoryBean> arr_category) {
                    this.arr_category = arr_category;
                }

                /**
                 * One category. Vehicles can be reached two ways: packages, each holding a
                 * VehiclesBean list, and the vehicle field, which holds VehicleBean items
                 * directly; the two lists are separate and nothing keeps them in step.
                 */
                public static class ArrCategoryBean {

                    /**
                     * Kept as text; nothing in this class parses or checks it.
                     */
                    private String category_eta;
                    private int category_id;
                    /**
                     * A string stored as given; nothing here loads or validates it.
                     */
                    private String category_image;
                    private String name;
                    /**
                     * Null when unset, so code that walks category to package to vehicle has to
                     * check it first.
                     */
                    private List<PackagesBean> packages;
                    /**
                     * Uses VehicleBean, not the VehiclesBean type found inside packages, so items
                     * from the two lists can't be put in the same typed list.
                     */
                    private List<VehicleBean> vehicle;

                    public String getCategory_eta() {
                        return category_eta;
                    }

                    public int getCategory_id() {
                        return category_id;
                    }

                    public String getCategory_image() {
                        return category_image;
                    }

                    public String getName() {
                        return name;
                    }

                    public List<PackagesBean> getPackages() {
                        return packages;
                    }

                    public List<VehicleBean> getVehicle() {
                        return vehicle;
                    }

                    public void setCategory_eta(String category_eta) {
                        this.category_eta = category_eta;
                    }

                    public void setCategory_id(int category_id) {
                        this.category_id = category_id;
                    }

                    public void setCategory_image(String category_image) {
                        this.category_image = category_image;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setPackages(List<PackagesBean> packages) {
                        this.packages = packages;
                    }

                    public void setVehicle(List<VehicleBean> vehicle) {
                        this.vehicle = vehicle;
                    }

                    /**
                     * A package inside a category, carrying its own vehicle list.
                     */
                    public static class PackagesBean {

                        private int id;
                        private String name;
                        /**
                         * Stored on its own; nothing links it to the id of the enclosing
                         * ServiceTypesBean or checks that they match.
                         */
                        private int service_type_id;
                        private List<VehiclesBean> vehicles;

                        public int getId() {
                            return id;
                        }

                        public String getName() {
                            return name;
                        }

                        public int getService_type_id() {
                            return service_type_id;
                        }

                        public List<VehiclesBean> getVehicles() {
                            return vehicles;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public void setService_type_id(int service_type_id) {
                            this.service_type_id = service_type_id;
                        }

                        public void setVehicles(List<VehiclesBean> vehicles) {
                            this.vehicles = vehicles;
                        }

                        /**
                         * The vehicle type used inside packages. Compared with VehicleBean it has
                         * estimate_fase where that class has estimate_fare, and it has no drop_off
                         * or merchant_id fields.
                         */
                        public static class VehiclesBean {

                            /**
                             * Spelled estimate_fase, unlike estimate_fare in VehicleBean; the
                             * getter and setter use the same spelling, so renaming one means
                             * renaming all three.
                             */
                            private String estimate_fase;
                            private String eta;
                            private int id;
                            private String map_icon;
                            /**
                             * An int with no limit on its value; ride_now below is handled the
                             * same way.
                             */
                            private int ride_later;
                            private int ride_now;
                            private int service_type_id;
                            /**
                             * Held as a string, not a number, so any arithmetic on it needs
                             * parsing elsewhere.
                             */
                            private String surcharge;
                            private String vehicleTypeImage;
                            private String vehicleTypeName;

                            public String getEstimate_fase() {
                                return estimate_fase;
                            }

                            public String getEta() {
                                return eta;
                            }

                            public int getId() {
                                return id;
                            }

                            public String getMap_icon() {
                                return map_icon;
                            }

                            public int getRide_later() {
                                return ride_later;
                            }

                            public int getRide_now() {
                                return ride_now;
                            }

                            public int getService_type_id() {
                                return service_type_id;
                            }

                            public String getSurcharge() {
                                return surcharge;
                            }

                            public String getVehicleTypeImage() {
                                return vehicleTypeImage;
                            }

                            public String getVehicleTypeName() {
                                return vehicleTypeName;
                            }

                            public void setEstimate_fase(String estimate_fase) {
                                this.estimate_fase = estimate_fase;
                            }

                            public void setEta(String eta) {
                                this.eta = eta;
                            }

                            public void setId(int id) {
                                this.id = id;
                            }

                            public void setMap_icon(String map_icon) {
                                this.map_icon = map_icon;
                            }

                            public void setRide_later(int ride_later) {
                                this.ride_later = ride_later;
                            }

                            public void setRide_now(int ride_now) {
                                this.ride_now = ride_now;
                            }

                            public void setService_type_id(int service_type_id) {
                                this.service_type_id = service_type_id;
                            }

                            public void setSurcharge(String surcharge) {
                                this.surcharge = surcharge;
                            }

                            public void setVehicleTypeImage(String vehicleTypeImage) {
                                this.vehicleTypeImage = vehicleTypeImage;
                            }

                            public void setVehicleTypeName(String vehicleTypeName) {
                                this.vehicleTypeName = vehicleTypeName;
                            }
                        }
                    }

                    /**
                     * The vehicle type held directly on a category; it has the same fields as
                     * VehiclesBean plus drop_off and merchant_id, and uses estimate_fare.
                     */
                    public static class VehicleBean {

                        /**
                         * Plain string, stored and returned as given.
                         */
                        private String drop_off;
                        /**
                         * A string rather than a numeric type, so the class never rounds, formats
                         * or checks it.
                         */
                        private String estimate_fare;
                        private String eta;
                        private int id;
                        private String map_icon;
                        /**
                         * Defaults to 0 and is not compared with the merchant_id held in
                         * ResponseDataBean.
                         */
                        private int merchant_id;
                        private int ride_later;
                        private int ride_now;
                        private int service_type_id;
                        private String surcharge;
                        private String vehicleTypeImage;
                        private String vehicleTypeName;

                        public String getDrop_off() {
                            return drop_off;
                        }

                        public String getEstimate_fare() {
                            return estimate_fare;
                        }

                        public String getEta() {
                            return eta;
                        }

                        public int getId() {
                            return id;
                        }

                        public String getMap_icon() {
                            return map_icon;
                        }

                        public int getMerchant_id() {
                            return merchant_id;
                        }

                        public int getRide_later() {
                            return ride_later;
                        }

                        public int getRide_now() {
                            return ride_now;
                        }

                        public int getService_type_id() {
                            return service_type_id;
                        }

                        public String getSurcharge() {
                            return surcharge;
                        }

                        public String getVehicleTypeImage() {
                            return vehicleTypeImage;
                        }

                        public String getVehicleTypeName() {
                            return vehicleTypeName;
                        }

                        public void setDrop_off(String drop_off) {
                            this.drop_off = drop_off;
                        }

                        public void setEstimate_fare(String estimate_fare) {
                            this.estimate_fare = estimate_fare;
                        }

                        public void setEta(String eta) {
                            this.eta = eta;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public void setMap_icon(String map_icon) {
                            this.map_icon = map_icon;
                        }

                        public void setMerchant_id(int merchant_id) {
                            this.merchant_id = merchant_id;
                        }

                        public void setRide_later(int ride_later) {
                            this.ride_later = ride_later;
                        }

                        public void setRide_now(int ride_now) {
                            this.ride_now = ride_now;
                        }

                        public void setService_type_id(int service_type_id) {
                            this.service_type_id = service_type_id;
                        }

                        public void setSurcharge(String surcharge) {
                            this.surcharge = surcharge;
                        }

                        public void setVehicleTypeImage(String vehicleTypeImage) {
                            this.vehicleTypeImage = vehicleTypeImage;
                        }

                        public void setVehicleTypeName(String vehicleTypeName) {
                            this.vehicleTypeName = vehicleTypeName;
                        }
                    }
                }
            }
        }
    }
}
