/*
 * Holds a chat history reply: data wraps a list of chat entries, each with the message, its sender
 * as a string and a long timestamp.
 */
package com.drarovel.all_in_one.taxi.models;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelViewChat {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The list is null, not empty, when the reply has no chat key.
         */
        private List<ChatBean> chat;

        public List<ChatBean> getChat() {
            return chat;
        }

        public static class ChatBean {
            private String message;
            private String sender;
            private long timestamp;

            public String getMessage() {
                return message;
            }

            public String getSender() {
                return sender;
            }

            public long getTimestamp() {
                return timestamp;
            }
        }
    }
}
