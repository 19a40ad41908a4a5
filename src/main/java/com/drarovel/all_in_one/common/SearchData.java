/*
 * Stores one place for Realm: an address name and description, a type, a place id, and latitude
 * and longitude as strings. Each public getter and setter goes through a matching realmGet$ or
 * realmSet$ method instead of using the field. On a plain instance those methods just read or
 * write the field. They are public and can be overridden, so a RealmObjectProxy subclass can
 * redirect them to Realm's storage, and the constructor first gives such a subclass its context.
 */
package com.drarovel.all_in_one.common;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class SearchData extends RealmObject {
    String address_name;
    String address_description;
    String TYPE;
    String place_id;
    /**
     * Coordinates are kept as text, so callers must parse them before any numeric use.
     */
    String latitude;
    String longitude;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public SearchData() {
        // Generated proxy subclasses set up their own state on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAddress_description() {
        return realmGet$address_description();
    }

    public void setAddress_description(String address_description) {
        realmSet$address_description(address_description);
    }

    public String getTYPE() {
        return realmGet$TYPE();
    }

    public void setTYPE(String TYPE) {
        realmSet$TYPE(TYPE);
    }

    public String getAddress_name() {
        return realmGet$address_name();
    }

    public void setAddress_name(String address_name) {
        realmSet$address_name(address_name);
    }

    public String getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(String latitude) {
        realmSet$latitude(latitude);
    }

    public String getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(String longitude) {
        realmSet$longitude(longitude);
    }

    public String getPlace_id() {
        return realmGet$place_id();
    }

    public void setPlace_id(String place_id) {
        realmSet$place_id(place_id);
    }

    /**
     * Direct field reads for a plain instance; the getters above call these, not the fields, so a
     * subclass that overrides them is used.
     */
    public String realmGet$address_name() {
        return address_name;
    }

    public String realmGet$address_description() {
        return address_description;
    }

    public String realmGet$TYPE() {
        return TYPE;
    }

    public String realmGet$place_id() {
        return place_id;
    }

    public String realmGet$latitude() {
        return latitude;
    }

    public String realmGet$longitude() {
        return longitude;
    }

    public void realmSet$address_name(String s) {
        this.address_name=s;
    }

    public void realmSet$address_description(String s) {
        this.address_description=s;

    }

    public void realmSet$TYPE(String s) {
        this.TYPE=s;
    }

    public void realmSet$place_id(String s) {
        this.place_id=s;
    }

    public void realmSet$latitude(String s) {
        this.latitude=s;
    }

    public void realmSet$longitude(String s) {
        this.longitude=s;
    }
}
