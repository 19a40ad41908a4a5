/*
 * Holds a response with a message, a result string and a list of areas; each area carries an id, a
 * country id and a name. Gson-style mapping would need the JSON keys to match the field names
 * exactly, including AreaName.
 */
package com.drarovel.all_in_one.multiService.model;

import java.util.List;

public class ModelAreas {


    private String message;
    private String result;
    private List<Areas> data;

    public List<Areas> getData() {
        return data;
    }

    public void setData(List<Areas> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }





    public static class Areas {
        public Areas(int id, int country_id, String areaName, boolean aBoolean) {
            this.id = id;
            this.country_id = country_id;
            AreaName = areaName;
        }

        private int id;
        private int country_id;
        private String AreaName;

        public String getAreaName() {
            return AreaName;
        }

        /**
         * Widens the int field to long, so it returns the same value as getCountry_id.
         */
        public long getCountryID() {
            return country_id;
        }

        public void setCountryID(int countryID) {
            this.country_id = countryID;
        }

        @Override
        public String toString() {
            // Adapters that display items through toString, such as ArrayAdapter, show the area
            // name; this returns null if no name was ever set.
            return AreaName;
        }


        public int getCountry_id() {
            return country_id;
        }

        public void setCountry_id(int country_id) {
            this.country_id = country_id;
        }

        public int getID() {
            return id;
        }

        /**
         * setID and setId write the same field.
         */
        public void setID(int ID) {
            this.id = ID;
        }


        public void setId(int id) {
            this.id = id;
        }

        public void setAreaName(String areaName) {
            AreaName = areaName;
        }
    }
}
