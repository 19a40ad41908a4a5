/*
 * A plain enum with no data; callers compare its values with == or a switch.
 */
package com.drarovel.all_in_one.common;

/**
 * State of a paginated load.
 */
public enum Status {
    IDLE, FETCHING, COMPLETED
}
