package com.drarovel.all_in_one.common;

import java.util.List;

import lombok.Data;
import unnamed.JsonParser2;
import unnamed.SerializedKey;

@Data
public class ModelGetFav {

    @SerializedKey("version")
    private String version;
    @SerializedKey("result")
    private String result;
    @SerializedKey("message")
    private String message;
    @SerializedKey("data")
    private List<DataDTO> data;

    /**
     * A new parser is built on every call; nothing is cached between calls.
     */
    public static ModelGetFav objectFromData(String str) {

        return new JsonParser2().parse(ModelGetFav.class, str);
    }

    @Data
    public static class DataDTO {

        @SerializedKey("business_segment_id")
        private Integer businessSegmentId;
        @SerializedKey("title")
        private String title;
        @SerializedKey("time")
        private String time;
        @SerializedKey("amount")
        private String amount;
        @SerializedKey("amount_for")
        private String amountFor;
        @SerializedKey("currency")
        private String currency;
        @SerializedKey("style")
        private List<String> style;
        /**
         * Opening and closing times are typed Object, so callers must check the runtime type
         * before use.
         */
        @SerializedKey("open_time")
        private Object openTime;
        @SerializedKey("close_time")
        private Object closeTime;
        @SerializedKey("rating")
        private String rating;
        @SerializedKey("distance")
        private String distance;
        @SerializedKey("image")
        private String image;
        @SerializedKey("is_business_segment_open")
        private Boolean isBusinessSegmentOpen;

        public static DataDTO objectFromData(String str) {

            return new JsonParser2().parse(DataDTO.class, str);
        }
    }
}
