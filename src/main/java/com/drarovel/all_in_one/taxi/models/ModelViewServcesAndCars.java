/*
 * Holds the cars reply as a tree: data splits into config_data with the currency string and
 * response_data with an int id and a list of service types. Each service type lists vehicles
 * directly and also groups vehicles under packages, and the two vehicle classes differ in types
 * and key spellings. Gson fills everything by key, so field names and their spellings must match
 * the reply.
 */
package com.drarovel.all_in_one.taxi.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of api/user/cars as the older home screens read it.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelViewServcesAndCars {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ConfigDataBean config_data;
        private ResponseDataBean response_data;

        public ConfigDataBean getConfig_data() {
            return config_data;
        }

        public ResponseDataBean getResponse_data() {
            return response_data;
        }

        public static class ConfigDataBean {
            /**
             * Currency comes once, at config level, not per vehicle.
             */
            private String currency;

            public String getCurrency() {
                return currency;
            }
        }

        public static class ResponseDataBean {
            private int id;
            private List<ServiceTypesBean> service_types;

            public int getId() {
                return id;
            }

            public List<ServiceTypesBean> getService_types() {
                return service_types;
            }

            public static class ServiceTypesBean {
                private int id;
                @SerializedName("package")
                private List<PackageBean> packageX;
                /**
                 * serviceName is camel-cased; Gson matches it only to that exact key.
                 */
                private String serviceName;
                /**
                 * A service type carries vehicles in two places: this flat list, typed
                 * VehiclesBean, and the per-package lists inside packageX, typed VehiclesBeanX.
                 */
                private List<VehiclesBean> vehicles;

                public int getId() {
                    return id;
                }

                public List<PackageBean> getPackageX() {
                    return packageX;
                }

                public String getServiceName() {
                    return serviceName;
                }

                public List<VehiclesBean> getVehicles() {
                    return vehicles;
                }

                public static class PackageBean {
                    private int id;
                    private String name;
                    private List<VehiclesBeanX> vehicles;

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public List<VehiclesBeanX> getVehicles() {
                        return vehicles;
                    }

                    public static class VehiclesBeanX {
                        /**
                         * The field is spelled estimate_fase, unlike estimate_fare in
                         * VehiclesBean; Gson fills it only if the reply uses that spelling,
                         * otherwise it stays null.
                         */
                        private String estimate_fase;
                        private String eta;
                        private int id;
                        private String map_icon;
                        /**
                         * Only package vehicles carry a price card list, and from each card only
                         * base_fare is read, as a string.
                         */
                        private List<PriceCardBean> price_card;
                        /**
                         * ride_later and ride_now are boxed Integer here, so an absent key reads
                         * null and unboxing it into an int throws NullPointerException; in
                         * VehiclesBean the same keys are ints that read 0.
                         */
                        private Integer ride_later;
                        private Integer ride_now;
                        /**
                         * service_type_id is a string here but an int in VehiclesBean.
                         */
                        private String service_type_id;
                        /**
                         * Surcharge, eta and the estimate stay strings as sent.
                         */
                        private String surcharge;
                        private String vehicleTypeImage;
                        /**
                         * Image and name are camel-cased keys, unlike the snake_case ones beside
                         * them.
                         */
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

                        public List<PriceCardBean> getPrice_card() {
                            return price_card;
                        }

                        public Integer getRide_later() {
                            return ride_later;
                        }

                        public Integer getRide_now() {
                            return ride_now;
                        }

                        public String getService_type_id() {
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

                        public static class PriceCardBean {
                            private String base_fare;

                            public String getBase_fare() {
                                return base_fare;
                            }
                        }
                    }
                }

                public static class VehiclesBean {
                    private String estimate_fare;
                    private String eta;
                    private int id;
                    private String map_icon;
                    /**
                     * Primitive ints: an absent or null key leaves 0, so 0 cannot be told apart
                     * from no value.
                     */
                    private int ride_later;
                    private int ride_now;
                    /**
                     * An int here, so a non-numeric value in the reply makes Gson fail the whole
                     * parse.
                     */
                    private int service_type_id;
                    private String surcharge;
                    private String vehicleTypeImage;
                    private String vehicleTypeName;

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
                }
            }
        }
    }
}
