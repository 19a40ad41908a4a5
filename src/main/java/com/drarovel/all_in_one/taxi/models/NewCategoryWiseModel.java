/*
 * Holds, as nested plain objects, a JSON response made of a result, a message, a currency, a
 * home-screen value and one data block describing an area with its boundary coordinates and
 * service types. Gson fills these objects by reflection. With its default naming, each field name
 * is the JSON key, and only the package list is remapped through SerializedName because package is
 * a Java keyword. The tree runs from NewCategoryWiseModel to DataBean, then to coordinate points
 * and service types, and each service type holds packages (each with vehicles) and categories
 * (each with a vehicle list). No method holds logic, so the objects can be filled in any order and
 * edited after parsing.
 */
package com.drarovel.all_in_one.taxi.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the parsed tree. All five fields are references, so any key missing from the response
 * leaves its field null, and callers walking down from getData need a null check first.
 */
public class NewCategoryWiseModel {

    /**
     * Kept as raw text and never interpreted here, so any success test on it is up to the caller.
     */
    private String result;
    private String message;
    private String currency;
    private String home_screen;
    /**
     * A single object, not a list: if the response sends a JSON array under the data key, Gson
     * throws a JsonSyntaxException for the whole parse instead of leaving this null.
     */
    private DataBean data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getCurrency() {
        return currency;
    }

    public String getHome_screen() {
        return home_screen;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through the returned DataBean are
     * seen by everything holding this model.
     */
    public DataBean getData() {
        return data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setHome_screen(String home_screen) {
        this.home_screen = home_screen;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing NewCategoryWiseModel instance. It
     * groups the area's own fields with its coordinate points and service types.
     */
    public static class DataBean {

        /**
         * Primitive int, so a missing or null id leaves it at 0. A quoted numeric string such as
         * "7" still parses to 7, while non-numeric text makes the parse fail.
         */
        private int id;
        private String country_id;
        /**
         * Holds the area outline as one string exactly as sent, while the structured points sit in
         * AreaCoordinatesIos. Both fields keep their capitalised names because those are the keys
         * Gson matches, and renaming either without a SerializedName would leave it null.
         */
        private String AreaCoordinates;
        private String merchant_id;
        /**
         * This exact spelling, like pool_postion below, is the key Gson looks up, so changing it
         * stops the value from being read.
         */
        private String auto_upgradetion;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value: a number becomes a
         * Double (5 arrives as 5.0), a string stays a String, an object becomes a map and null
         * stays null. Callers must check the runtime type before casting.
         */
        private Object minimum_wallet_amount;
        /**
         * Timestamps stay as unparsed strings here and in every nested bean, and no date
         * conversion happens anywhere in this file.
         */
        private String created_at;
        private String updated_at;
        private String pool_postion;
        private String timezone;
        /**
         * Each element is one point. The list is handed out by reference, so adding to or removing
         * from the result of getAreaCoordinatesIos changes this model directly.
         */
        private List<AreaCoordinatesIosBean> AreaCoordinatesIos;
        /**
         * An empty JSON array gives an empty list, while a missing key gives null, so loops over
         * getService_types should guard against null.
         */
        private List<ServiceTypesBean> service_types;

        public int getId() {
            return id;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getAreaCoordinates() {
            return AreaCoordinates;
        }

        public String getMerchant_id() {
            return merchant_id;
        }

        public String getAuto_upgradetion() {
            return auto_upgradetion;
        }

        public Object getMinimum_wallet_amount() {
            return minimum_wallet_amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getPool_postion() {
            return pool_postion;
        }

        public String getTimezone() {
            return timezone;
        }

        public List<AreaCoordinatesIosBean> getAreaCoordinatesIos() {
            return AreaCoordinatesIos;
        }

        public List<ServiceTypesBean> getService_types() {
            return service_types;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        public void setAreaCoordinates(String AreaCoordinates) {
            this.AreaCoordinates = AreaCoordinates;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        public void setAuto_upgradetion(String auto_upgradetion) {
            this.auto_upgradetion = auto_upgradetion;
        }

        public void setMinimum_wallet_amount(Object minimum_wallet_amount) {
            this.minimum_wallet_amount = minimum_wallet_amount;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setPool_postion(String pool_postion) {
            this.pool_postion = pool_postion;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public void setAreaCoordinatesIos(List<AreaCoordinatesIosBean> AreaCoordinatesIos) {
            this.AreaCoordinatesIos = AreaCoordinatesIos;
        }

        public void setService_types(List<ServiceTypesBean> service_types) {
            this.service_types = service_types;
        }

        /**
         * One boundary point with both coordinates kept as text. A JSON number such as 12.97 is
         * stored as the string "12.97", so any arithmetic needs an explicit parse such as
         * Double.parseDouble.
         */
        public static class AreaCoordinatesIosBean {

            private String latitude;
            private String longitude;

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }

        /**
         * One service type that groups vehicles in two parallel ways, by package and by category,
         * plus a loosely typed vehicles list of its own.
         */
        public static class ServiceTypesBean {

            private int id;
            private String serviceName;
            private String type;
            private String serviceStatus;
            private String created_at;
            private String updated_at;
            /**
             * Defaults to false when the key is absent. setSelected only changes this field on the
             * object in memory.
             */
            private boolean selected;
            /**
             * The JSON key is package, a reserved word in Java, so the field takes another name
             * and the annotation maps the key back to it. Without the annotation this list would
             * stay null.
             */
            @SerializedName("package")
            private List<PackageBean> packageX;
            private List<CategoriesBean> categories;
            /**
             * The wildcard element type gives Gson no target class, so each JSON object inside
             * becomes a map with string keys and numbers become Double. Callers get untyped
             * elements, not VehiclesBean instances.
             */
            private List<?> vehicles;

            public int getId() {
                return id;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getType() {
                return type;
            }

            public String getServiceStatus() {
                return serviceStatus;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public boolean isSelected() {
                return selected;
            }

            public List<PackageBean> getPackageX() {
                return packageX;
            }

            public List<CategoriesBean> getCategories() {
                return categories;
            }

            public List<?> getVehicles() {
                return vehicles;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setServiceStatus(String serviceStatus) {
                this.serviceStatus = serviceStatus;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setPackageX(List<PackageBean> packageX) {
                this.packageX = packageX;
            }

            public void setCategories(List<CategoriesBean> categories) {
                this.categories = categories;
            }

            public void setVehicles(List<?> vehicles) {
                this.vehicles = vehicles;
            }

            /**
             * A package offered under the service type, with the vehicle types it covers.
             */
            public static class PackageBean {

                private int id;
                /**
                 * Unlike the same key in CategoriesBean, merchant_id here is an int. The response
                 * must therefore send a number or a numeric string, and any other text fails the
                 * whole parse.
                 */
                private int merchant_id;
                private int service_type_id;
                private String name;
                /**
                 * Read as an int, so a missing or null value leaves 0, which cannot be told apart
                 * from an explicit 0.
                 */
                private int packageStatus;
                private String created_at;
                private String updated_at;
                /**
                 * Typed as VehiclesBean, so every element is fully mapped, in contrast to the
                 * untyped vehicles list on the enclosing service type.
                 */
                private List<VehiclesBean> vehicles;

                public int getId() {
                    return id;
                }

                public int getMerchant_id() {
                    return merchant_id;
                }

                public int getService_type_id() {
                    return service_type_id;
                }

                public String getName() {
                    return name;
                }

                public int getPackageStatus() {
                    return packageStatus;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public List<VehiclesBean> getVehicles() {
                    return vehicles;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setMerchant_id(int merchant_id) {
                    this.merchant_id = merchant_id;
                }

                public void setService_type_id(int service_type_id) {
                    this.service_type_id = service_type_id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPackageStatus(int packageStatus) {
                    this.packageStatus = packageStatus;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }

                public void setVehicles(List<VehiclesBean> vehicles) {
                    this.vehicles = vehicles;
                }

                /**
                 * A vehicle type within a package. Rank, status and pool flag are ints here but
                 * Strings in CategoriesBean.VehicleBean, so the same JSON fits both only while
                 * those values are numeric.
                 */
                public static class VehiclesBean {

                    private int id;
                    private int merchant_id;
                    private String vehicleTypeName;
                    private String vehicleTypeImage;
                    private String vehicleTypeMapImage;
                    /**
                     * Being an int, the rank can be compared or sorted directly, and a quoted "3"
                     * still reads as 3.
                     */
                    private int vehicleTypeRank;
                    private int vehicleTypeStatus;
                    /**
                     * A plain int rather than a boolean, so a JSON true or false here makes Gson
                     * throw, while any whole number is kept as sent.
                     */
                    private int pool_enable;
                    private int service_type_id;
                    private String created_at;
                    private String updated_at;

                    public int getId() {
                        return id;
                    }

                    public int getMerchant_id() {
                        return merchant_id;
                    }

                    public String getVehicleTypeName() {
                        return vehicleTypeName;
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

                    public int getPool_enable() {
                        return pool_enable;
                    }

                    public int getService_type_id() {
                        return service_type_id;
                    }

                    public String getCreated_at() {
                        return created_at;
                    }

                    public String getUpdated_at() {
                        return updated_at;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setMerchant_id(int merchant_id) {
                        this.merchant_id = merchant_id;
                    }

                    public void setVehicleTypeName(String vehicleTypeName) {
                        this.vehicleTypeName = vehicleTypeName;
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

                    public void setPool_enable(int pool_enable) {
                        this.pool_enable = pool_enable;
                    }

                    public void setService_type_id(int service_type_id) {
                        this.service_type_id = service_type_id;
                    }

                    public void setCreated_at(String created_at) {
                        this.created_at = created_at;
                    }

                    public void setUpdated_at(String updated_at) {
                        this.updated_at = updated_at;
                    }
                }
            }

            /**
             * A named category within a country area under the service type, carrying its own
             * vehicle list. Most ids here are Strings, so a numeric JSON value keeps its text
             * form, for example 12 becomes "12".
             */
            public static class CategoriesBean {

                private int id;
                private String merchant_id;
                private String name;
                private String country_area_id;
                private String status;
                private String created_at;
                private String updated_at;
                /**
                 * The JSON key is the singular vehicle, so the field keeps that name. Renaming it
                 * to match the package list's vehicles would leave it null.
                 */
                private List<VehicleBean> vehicle;

                public int getId() {
                    return id;
                }

                public String getMerchant_id() {
                    return merchant_id;
                }

                public String getName() {
                    return name;
                }

                public String getCountry_area_id() {
                    return country_area_id;
                }

                public String getStatus() {
                    return status;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public List<VehicleBean> getVehicle() {
                    return vehicle;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setMerchant_id(String merchant_id) {
                    this.merchant_id = merchant_id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setCountry_area_id(String country_area_id) {
                    this.country_area_id = country_area_id;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }

                public void setVehicle(List<VehicleBean> vehicle) {
                    this.vehicle = vehicle;
                }

                /**
                 * A vehicle type within a category. Only id and service_type_id are ints, and
                 * every other value is held as text, whatever JSON type it arrived as.
                 */
                public static class VehicleBean {

                    private int id;
                    private String merchant_id;
                    private int service_type_id;
                    private String vehicleTypeName;
                    private String vehicleTypeImage;
                    private String vehicleTypeMapImage;
                    /**
                     * Stored as a String, so sorting getVehicleTypeRank values as text puts "10"
                     * before "9". Numeric ordering needs Integer.parseInt first, which throws on
                     * non-numeric text.
                     */
                    private String vehicleTypeRank;
                    private String vehicleTypeStatus;
                    /**
                     * Held as text, so a JSON true or 1 arrives as "true" or "1". Checks against
                     * it must compare strings, unlike the int field of the same name in
                     * VehiclesBean.
                     */
                    private String pool_enable;
                    private String created_at;
                    private String updated_at;

                    public int getId() {
                        return id;
                    }

                    public String getMerchant_id() {
                        return merchant_id;
                    }

                    public int getService_type_id() {
                        return service_type_id;
                    }

                    public String getVehicleTypeName() {
                        return vehicleTypeName;
                    }

                    public String getVehicleTypeImage() {
                        return vehicleTypeImage;
                    }

                    public String getVehicleTypeMapImage() {
                        return vehicleTypeMapImage;
                    }

                    public String getVehicleTypeRank() {
                        return vehicleTypeRank;
                    }

                    public String getVehicleTypeStatus() {
                        return vehicleTypeStatus;
                    }

                    public String getPool_enable() {
                        return pool_enable;
                    }

                    public String getCreated_at() {
                        return created_at;
                    }

                    public String getUpdated_at() {
                        return updated_at;
                    }

                    /**
                     * Like every setter in this file, this one stores its argument unchecked, so
                     * 0, negative ids and null strings are kept as given.
                     */
                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setMerchant_id(String merchant_id) {
                        this.merchant_id = merchant_id;
                    }

                    public void setService_type_id(int service_type_id) {
                        this.service_type_id = service_type_id;
                    }

                    public void setVehicleTypeName(String vehicleTypeName) {
                        this.vehicleTypeName = vehicleTypeName;
                    }

                    public void setVehicleTypeImage(String vehicleTypeImage) {
                        this.vehicleTypeImage = vehicleTypeImage;
                    }

                    public void setVehicleTypeMapImage(String vehicleTypeMapImage) {
                        this.vehicleTypeMapImage = vehicleTypeMapImage;
                    }

                    public void setVehicleTypeRank(String vehicleTypeRank) {
                        this.vehicleTypeRank = vehicleTypeRank;
                    }

                    public void setVehicleTypeStatus(String vehicleTypeStatus) {
                        this.vehicleTypeStatus = vehicleTypeStatus;
                    }

                    public void setPool_enable(String pool_enable) {
                        this.pool_enable = pool_enable;
                    }

                    public void setCreated_at(String created_at) {
                        this.created_at = created_at;
                    }

                    public void setUpdated_at(String updated_at) {
                        this.updated_at = updated_at;
                    }
                }
            }
        }
    }
}
