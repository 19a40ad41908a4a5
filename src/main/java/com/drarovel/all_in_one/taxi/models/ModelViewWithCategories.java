/*
 * Holds a reply that groups services and vehicles by category: data holds a category list, and
 * each category has a name plus separate lists of services and vehicles, each entry identified by
 * a string id. The service and vehicle lists sit side by side with no link between them in this
 * model, and any list is null when its key is absent.
 */
package com.drarovel.all_in_one.taxi.models;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelViewWithCategories {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CategoryBean> category;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public static class CategoryBean {
            private String name;
            private List<ServiceBean> service;
            private List<VehicleBean> vehicle;

            public String getName() {
                return name;
            }

            public List<ServiceBean> getService() {
                return service;
            }

            public List<VehicleBean> getVehicle() {
                return vehicle;
            }

            public static class ServiceBean {
                /**
                 * Ids are strings here, unlike the int ids of other replies, so they compare as
                 * strings.
                 */
                private String id;
                private String serviceName;

                public String getId() {
                    return id;
                }

                public String getServiceName() {
                    return serviceName;
                }
            }

            public static class VehicleBean {
                private String id;
                private String vehicleTypeImage;
                private String vehicleTypeName;

                public String getId() {
                    return id;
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
