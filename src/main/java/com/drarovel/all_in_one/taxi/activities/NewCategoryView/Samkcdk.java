/*
 * Holds a response in the same nested shape as ModelViewServcesAndCarsCategory, with top level,
 * data, config, response, service types, categories, packages and vehicles, but as separate types,
 * so objects of one tree can't be assigned to the other. Categories here have no eta or image
 * fields and their vehicle list is untyped, while the package vehicles have no map_icon field.
 * Every method only reads or replaces one field, and unset fields keep Java defaults.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView;

import java.util.List;

/**
 * Top-level holder with no checks, so any field may still be null when read.
 */
public class Samkcdk {

    /**
     * Null until setData is called; every deeper lookup goes through it.
     */
    private DataBean data;
    private String message;
    private String result;
    private String version;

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
     * Pairs the config part with the response part; the two are set and read independently.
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
         * Currency text and a geofence flag, stored as given.
         */
        public static class ConfigDataBean {

            private String currency;
            /**
             * A primitive boolean, so an unset value reads as false.
             */
            private boolean is_geofence;

            public String getCurrency() {
                return currency;
            }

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
         * Three int ids that default to 0, plus the list of service types.
         */
        public static class ResponseDataBean {

            private int country_id;
            private int id;
            private int merchant_id;
            /**
             * The returned and stored list is the same object, with no copying in either
             * direction.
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

            public void setService_types(List<ServiceTypesBean> service_types) {
                this.service_types = service_types;
            }

            /**
             * A service type with an id, a name, an int type and its categories.
             */
            public static class ServiceTypesBean {

                private List<ArrCategoryBean> arr_category;
                private int id;
                private String serviceName;
                /**
                 * An int with no range check or mapping to named values.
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
                 * A category reduced to an id, a name, its packages and an untyped vehicle list;
                 * it has no eta or image fields.
                 */
                public static class ArrCategoryBean {

                    private int category_id;
                    private String name;
                    private List<PackagesBean> packages;
                    /**
                     * Declared as a list of unknown element type, so code reading it gets plain
                     * Object items and has to cast them before use.
                     */
                    private List<?> vehicle;

                    public int getCategory_id() {
                        return category_id;
                    }

                    public String getName() {
                        return name;
                    }

                    public List<PackagesBean> getPackages() {
                        return packages;
                    }

                    /**
                     * Items from this list can't be treated as any vehicle type here without a
                     * cast.
                     */
                    public List<?> getVehicle() {
                        return vehicle;
                    }

                    public void setCategory_id(int category_id) {
                        this.category_id = category_id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setPackages(List<PackagesBean> packages) {
                        this.packages = packages;
                    }

                    /**
                     * Accepts a list of any element type, so nothing here limits what the items
                     * are.
                     */
                    public void setVehicle(List<?> vehicle) {
                        this.vehicle = vehicle;
                    }

                    /**
                     * A package with an id, name, service type id and its own vehicle list.
                     */
                    public static class PackagesBean {

                        private int id;
                        private String name;
                        /**
                         * Stored alone; nothing checks it against the enclosing service type's id.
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
                         * The package vehicle type for this tree, with the same fields as the
                         * matching class in ModelViewServcesAndCarsCategory except map_icon.
                         */
                        public static class VehiclesBean {

                            /**
                             * Spelled estimate_fase, and its getter and setter match that
                             * spelling, so a rename has to change all three together.
                             */
                            private String estimate_fase;
                            private String eta;
                            private int id;
                            /**
                             * An int with no bounds, like ride_now next to it.
                             */
                            private int ride_later;
                            private int ride_now;
                            private int service_type_id;
                            /**
                             * Kept as text; any numeric use needs parsing elsewhere.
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
}
