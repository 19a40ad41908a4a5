/*
 * Gson target for the child list: a result flag and entries with id, name, age and phone number.
 */
package com.drarovel.all_in_one.taxi;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class Model_Child_List {
    /**
     * Null when the reply has no data key.
     */
    private List<DataBean> data;
    private String result;

    public List<DataBean> getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    /**
     * Static nested, so Gson can build entries without an outer instance; the age is kept as text.
     */
    public static class DataBean {
        private String age;
        private String id;
        private String name;
        private String phoneNumber;

        public String getAge() {
            return age;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
