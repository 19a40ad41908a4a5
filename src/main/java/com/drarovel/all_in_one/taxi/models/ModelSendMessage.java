/*
 * Holds the reply to a sent chat message, nested as data then chat, with the message text and a
 * long timestamp.
 */
package com.drarovel.all_in_one.taxi.models;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelSendMessage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ChatBean chat;

        public ChatBean getChat() {
            return chat;
        }

        public static class ChatBean {
            private String message;
            /**
             * A long, so values beyond the int range fit; it reads 0 when absent.
             */
            private long timestamp;

            public String getMessage() {
                return message;
            }

            public long getTimestamp() {
                return timestamp;
            }
        }
    }
}
