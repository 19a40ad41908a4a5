/*
 * Holds a result and message pair, with accessors from Lombok.
 */
package com.drarovel.all_in_one.common;

import lombok.Data;

@Data
public class Response {

    private String result;
    private String message;
}
