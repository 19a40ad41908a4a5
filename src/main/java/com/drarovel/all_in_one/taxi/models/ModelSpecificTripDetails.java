/*
 * Holds one trip's detail reply as a data object split into screen sections: each holder_ section
 * pairs a visibility flag with, for some, a data payload of display text, while button_visibility
 * switches the action buttons and orderInfo carries contact and order text. The flags and payloads
 * are independent keys, so a visible section may still have null data. Gson fills each field by
 * key, and the classes only expose getters.
 */
package com.drarovel.all_in_one.taxi.models;

/**
 * Reply of api/user/booking/history/detail.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelSpecificTripDetails {
    /**
     * Gson ignores the class name DataBeanXXXXXX and matches only the data key.
     */
    private DataBeanXXXXXX data;

    public DataBeanXXXXXX getData() {
        return data;
    }

    public static class DataBeanXXXXXX {
        /**
         * Each holder field is null when its key is absent, so its visibility can be read only
         * after a null check.
         */
        private ButtonVisibilityBean button_visibility;
        private HolderBookingDescriptionBean holder_booking_description;
        private HolderDriverBean holder_driver;
        private HolderFamilyMemberBean holder_family_member;
        private HolderMapImageBean holder_map_image;
        private HolderMeteringBean holder_metering;
        private HolderPickdropLocationBean holder_pickdrop_location;
        private HolderReceiptBean holder_receipt;
        /**
         * orderInfo is camel-cased unlike its siblings; the field name must match the key exactly
         * as sent.
         */
        private OrderInfoBean orderInfo;

        public ButtonVisibilityBean getButton_visibility() {
            return button_visibility;
        }

        public HolderBookingDescriptionBean getHolder_booking_description() {
            return holder_booking_description;
        }

        public HolderDriverBean getHolder_driver() {
            return holder_driver;
        }

        public HolderFamilyMemberBean getHolder_family_member() {
            return holder_family_member;
        }

        public HolderMapImageBean getHolder_map_image() {
            return holder_map_image;
        }

        public HolderMeteringBean getHolder_metering() {
            return holder_metering;
        }

        public HolderPickdropLocationBean getHolder_pickdrop_location() {
            return holder_pickdrop_location;
        }

        public HolderReceiptBean getHolder_receipt() {
            return holder_receipt;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public static class ButtonVisibilityBean {
            /**
             * Each flag is false unless the reply sets it true, so a flag absent from the reply
             * reads the same as one sent false.
             */
            private boolean cancel;
            private boolean coupon;
            private boolean mail_invoice;
            private boolean support;
            private boolean track;

            public boolean isCancel() {
                return cancel;
            }

            public boolean isCoupon() {
                return coupon;
            }

            public boolean isMail_invoice() {
                return mail_invoice;
            }

            public boolean isSupport() {
                return support;
            }

            public boolean isTrack() {
                return track;
            }
        }

        public static class HolderBookingDescriptionBean {
            /**
             * The description text and its flag are separate keys; visibility can be true while
             * data is null.
             */
            private String data;
            private boolean visibility;

            public String getData() {
                return data;
            }

            public boolean isVisibility() {
                return visibility;
            }
        }

        public static class HolderDriverBean {
            /**
             * Several holder classes each declare their own nested DataBean; these are distinct
             * types, so HolderDriverBean.DataBean and HolderMapImageBean.DataBean are not
             * interchangeable.
             */
            private DataBean data;
            private boolean visibility;

            public DataBean getData() {
                return data;
            }

            public boolean isVisibility() {
                return visibility;
            }

            public static class DataBean {
                private String circular_image;
                private String highlighted_text;
                private String phone_number;
                /**
                 * The rating arrives as a string, not a number.
                 */
                private String rating;
                /**
                 * rating_button_enable, rating_button_visibility and rating_visibility are
                 * separate keys, so a button can be visible yet disabled, or the rating shown
                 * without its button.
                 */
                private boolean rating_button_enable;
                private String rating_button_text;
                /**
                 * The style comes as a plain string; nothing here restricts its values.
                 */
                private String rating_button_text_style;
                private boolean rating_button_visibility;
                private boolean rating_visibility;
                private String small_text;

                public String getCircular_image() {
                    return circular_image;
                }

                public String getHighlighted_text() {
                    return highlighted_text;
                }

                public String getPhone_number() {
                    return phone_number;
                }

                public String getRating() {
                    return rating;
                }

                public boolean isRating_button_enable() {
                    return rating_button_enable;
                }

                public String getRating_button_text() {
                    return rating_button_text;
                }

                public String getRating_button_text_style() {
                    return rating_button_text_style;
                }

                public boolean isRating_button_visibility() {
                    return rating_button_visibility;
                }

                public boolean isRating_visibility() {
                    return rating_visibility;
                }

                public String getSmall_text() {
                    return small_text;
                }
            }
        }

        public static class HolderFamilyMemberBean {
            private boolean visibility;

            /**
             * Unlike the other holders this getter is named getVisibility, not isVisibility,
             * though it returns the same kind of boolean flag.
             */
            public boolean getVisibility() {
                return visibility;
            }
        }

        public static class HolderMapImageBean {
            private DataBean data;
            private boolean visibility;

            public DataBean getData() {
                return data;
            }

            public boolean isVisibility() {
                return visibility;
            }

            public static class DataBean {
                /**
                 * The map image comes as a single string.
                 */
                private String map_image;

                public String getMap_image() {
                    return map_image;
                }
            }
        }

        public static class HolderMeteringBean {
            /**
             * HolderMeteringBean and HolderReceiptBean hold just a flag, with no data payload
             * beside it.
             */
            private boolean visibility;

            public boolean isVisibility() {
                return visibility;
            }
        }

        public static class HolderPickdropLocationBean {
            /**
             * The payload type is DataBeanXX, another distinct nested class despite the similar
             * name.
             */
            private DataBeanXX data;
            private boolean visibility;

            public DataBeanXX getData() {
                return data;
            }

            public boolean isVisibility() {
                return visibility;
            }

            public static class DataBeanXX {
                private String drop_text;
                /**
                 * Pick and drop texts each have their own flag, so one line can be hidden while
                 * the other shows; a flag absent from the reply reads false.
                 */
                private boolean drop_text_visibility;
                private String pick_text;
                private boolean pick_text_visibility;

                public String getDrop_text() {
                    return drop_text;
                }

                public boolean isDrop_text_visibility() {
                    return drop_text_visibility;
                }

                public String getPick_text() {
                    return pick_text;
                }

                public boolean isPick_text_visibility() {
                    return pick_text_visibility;
                }
            }
        }

        public static class HolderReceiptBean {
            private boolean visibility;

            public boolean isVisibility() {
                return visibility;
            }
        }

        public static class OrderInfoBean {
            /**
             * These keys are camel-cased, unlike the snake_case keys elsewhere in the reply, and
             * all four values are strings that are null when absent.
             */
            private String mobileNumber;
            private String note;
            private String orderNumber;
            /**
             * The trailing 1 is part of the key name and must stay for Gson to match it.
             */
            private String whatsappMessage1;

            public String getMobileNumber() {
                return mobileNumber;
            }

            public String getNote() {
                return note;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getWhatsappMessage1() {
                return whatsappMessage1;
            }
        }
    }
}
