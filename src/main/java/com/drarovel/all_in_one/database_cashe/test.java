/*
 * An empty public class with no fields or methods.
 */
package com.drarovel.all_in_one.database_cashe;

public class test {

}
