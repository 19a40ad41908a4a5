/*
 * Carries a goods-and-units catalogue from a JSON reply to the screens that list it. data holds
 * the categories, each with its own goods, plus one flat list of units. Every value comes from
 * parsing and is read through getters, since the classes have no setters.
 */
package com.drarovel.all_in_one.taxi.models.delivery.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * List of goods and units for a delivery. It travels between screens as a Serializable extra.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelResponsePackageList implements Serializable {
    /**
     * Stays null when the reply has no data key, because Gson leaves absent fields at their
     * defaults, so getData can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each nested bean implements Serializable too, because serializing the outer object writes
     * the whole graph and a single non-serializable element would make it fail.
     */
    public static class DataBean implements Serializable {
        private List<CategoriesBean> categories;
        private ArrayList<UnitBean> unit;

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        public ArrayList<UnitBean> getUnit() {
            return unit;
        }

        public static class CategoriesBean implements Serializable {
            private List<GoodsBean> goods;
            private int id;
            private String name;

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public static class GoodsBean implements Serializable {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        public static class UnitBean implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
