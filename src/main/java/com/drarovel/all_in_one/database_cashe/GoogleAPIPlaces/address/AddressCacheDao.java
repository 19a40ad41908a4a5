/*
 * Declares reading all cached addresses, reading one entry by query, and storing one entry.
 */
package com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.address;

import java.util.List;

public interface AddressCacheDao {

    List<AddressCache> getAllCachedResult();

    AddressCache getCachedResult(String query);

    void insert(AddressCache addressCache);

}
