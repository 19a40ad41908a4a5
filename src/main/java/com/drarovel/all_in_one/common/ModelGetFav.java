/*
 * Maps a JSON reply into Java objects with Gson. The reply has version, result and message strings
 * plus a list of entries. Each SerializedName key ties a snake_case JSON field to a camelCase
 * member, and Lombok's Data adds accessors, equals, hashCode and toString.
 */
package com.drarovel.all_in_one.common;

import java.util.List;

import lombok.Data;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

@Data
public class ModelGetFav {

    @SerializedName("version")
    private String version;
    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<DataDTO> data;

    /**
     * Builds a new Gson on every call, and Gson throws on malformed JSON rather than returning a
     * partial object.
     */
    public static ModelGetFav objectFromData(String str) {

        return new Gson().fromJson(str, ModelGetFav.class);
    }

    @Data
    public static class DataDTO {

        @SerializedName("business_segment_id")
        private Integer businessSegmentId;
        @SerializedName("title")
        private String title;
        @SerializedName("time")
        private String time;
        @SerializedName("amount")
        private String amount;
        @SerializedName("amount_for")
        private String amountFor;
        @SerializedName("currency")
        private String currency;
        @SerializedName("style")
        private List<String> style;
        /**
         * Typed as Object so Gson accepts any JSON shape here: strings stay String, numbers become
         * Double and objects become maps.
         */
        @SerializedName("open_time")
        private Object openTime;
        @SerializedName("close_time")
        private Object closeTime;
        @SerializedName("rating")
        private String rating;
        @SerializedName("distance")
        private String distance;
        @SerializedName("image")
        private String image;
        @SerializedName("is_business_segment_open")
        private Boolean isBusinessSegmentOpen;

        public static DataDTO objectFromData(String str) {

            return new Gson().fromJson(str, DataDTO.class);
        }
    }
}
