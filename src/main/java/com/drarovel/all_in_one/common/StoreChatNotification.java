package com.drarovel.all_in_one.common;

/**
 * Payload of a store chat push (segment PHARMACY). The app parses it but reads none of its fields.
 */
public class StoreChatNotification {
}
