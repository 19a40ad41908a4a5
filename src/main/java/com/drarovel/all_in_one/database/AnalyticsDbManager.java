/*
 * Saves the request and response details of API calls as rows in the API log table. It reads them
 * back in timestamp order, either all rows or only those whose API name or URL contains a search
 * text. Every call goes through the ApiLogTableDao of the shared session in
 * MyApplication.mDaoSession, so that session must exist before any method here runs. The log list
 * screen calls the two read methods and displays the lists they return.
 */
package com.drarovel.all_in_one.database;

import com.drarovel.all_in_one.common.MyApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import unnamed.TextSetter;

/**
 * Writes and reads the API log rows through the session DAO held in MyApplication.mDaoSession.
 */
public class AnalyticsDbManager {
        private static final String TAG = "AnalyticsDbManager";

    /**
     * Stores one answered call as a row of the table the API log viewer reads, stamped with the
     * current time in seconds (the viewer's date format reads it so).
     */
    public void saveApiLog(String apiName, String url, String header, String postingParam, String response) {
        // The id is left null so that SQLite assigns it on insert and the DAO writes the new row
        // id back into the entity. The timestamp is whole seconds as decimal text: for example,
        // 12345678 ms becomes "12345".
        MyApplication.mDaoSession.getApiLogTableDao().insert(new ApiLogTable(null, "" + System.currentTimeMillis() / 1000,
                apiName, url, header, postingParam, response));
    }

    public List<ApiLogTable> getApiLogs() {

        QueryBuilder qb = MyApplication.mDaoSession.getApiLogTableDao().queryBuilder();
        // TMESTAMP is a TEXT column, so the sort compares characters. It follows time order only
        // while every stored second count has the same number of digits; "999" would sort after
        // "1000".
        qb.orderAsc(ApiLogTableDao.Properties.Tmestamp);
        List<ApiLogTable> cafes = qb.list();
        return cafes;
    }

    public List<ApiLogTable> getApiLogs(String searchString) {

        QueryBuilder qb = MyApplication.mDaoSession.getApiLogTableDao().queryBuilder();
        Property apinameProperty = ApiLogTableDao.Properties.Apiname;
        // The search text is wrapped in % wildcards so that LIKE finds it anywhere in the value. A
        // null search becomes the literal pattern "%null%".
        String apinamePattern = "%" + searchString + "%";
        Object apinameValue = apinamePattern;
        // Apiname is declared with type String in ApiLogTableDao.Properties, so the array, Date
        // and boolean branches below neither reject nor change the pattern.
        if (apinameValue != null && apinameValue.getClass().isArray()) {
            throw new DaoException("Illegal value: found array, but simple object required");
        }
        Class<?> apinameType = apinameProperty.type;
        if (apinameType == Date.class) {
            throw new DaoException("Illegal date value: expected java.util.Date or Long for value " + apinameValue);
        }
        if ((apinameType == boolean.class || apinameType == Boolean.class) && TextSetter.isString(apinameValue)) {
            if ("TRUE".equalsIgnoreCase(apinamePattern)) {
                apinameValue = 1;
            } else {
                if (!"FALSE".equalsIgnoreCase(apinamePattern)) {
                    throw new DaoException("Illegal boolean value: Strings must be \"TRUE\" or \"FALSE\" (case insensitive), but was "
                            + apinameValue);
                }
                apinameValue = 0;
            }
        }
        // The URL column goes through the same checks and is also declared as String, so urlValue
        // ends up as the same %search% pattern.
        Property urlProperty = ApiLogTableDao.Properties.Url;
        String urlPattern = "%" + searchString + "%";
        if (urlPattern != null && urlPattern.getClass().isArray()) {
            throw new DaoException("Illegal value: found array, but simple object required");
        }
        Class<?> urlType = urlProperty.type;
        if (urlType == Date.class) {
            throw new DaoException("Illegal date value: expected java.util.Date or Long for value " + urlPattern);
        }
        Object urlValue;
        if (urlType != boolean.class && urlType != Boolean.class || !TextSetter.isString(urlPattern)) {
            urlValue = urlPattern;
        } else if ("TRUE".equalsIgnoreCase(urlPattern)) {
            urlValue = 1;
        } else {
            if (!"FALSE".equalsIgnoreCase(urlPattern)) {
                throw new DaoException("Illegal boolean value: Strings must be \"TRUE\" or \"FALSE\" (case insensitive), but was "
                        + urlPattern);
            }
            urlValue = 0;
        }
        // Matches the search text against the API name or the URL
        ArrayList<Object> values = new ArrayList<>();
        values.add(apinameValue);
        values.add(urlValue);
        // A raw condition is used so that the two LIKE tests can be joined with OR. Its two ?
        // placeholders are filled in list order, the name pattern first and the URL pattern
        // second.
        WhereCondition condition = new WhereCondition.StringCondition("(T.\"" + apinameProperty.columnName + "\" LIKE ? OR T.\""
                + urlProperty.columnName + "\" LIKE ?)", values.toArray());
        qb.where(condition);
        // Filtered results use the same text ordering on TMESTAMP as the unfiltered list.
        qb.orderAsc(ApiLogTableDao.Properties.Tmestamp);
        List<ApiLogTable> cafes = qb.list();
        return cafes;
    }
}
