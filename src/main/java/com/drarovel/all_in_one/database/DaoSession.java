/*
 * Holds the single ApiLogTableDao of a database session and the identity scope that caches
 * ApiLogTable objects by key. The constructor copies the ApiLogTableDao config from the given map
 * and picks a scope for the requested type. It then creates the DAO and registers it for
 * ApiLogTable. clear empties that cache.
 */
package com.drarovel.all_in_one.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.identityscope.IdentityScopeLong;
import org.greenrobot.greendao.identityscope.IdentityScopeObject;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig apiLogTableDaoConfig;

    private final ApiLogTableDao apiLogTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is copied so that the scope set below belongs to this session only and not to
        // the config in the map.
        apiLogTableDaoConfig = new DaoConfig(daoConfigMap.get(ApiLogTableDao.class));
        // Sets up the identity scope of the copied config for the requested scope type
        if (type == IdentityScopeType.None) {
            apiLogTableDaoConfig.setIdentityScope(null);
        } else {
            if (type != IdentityScopeType.Session) {
                // Only None and Session scope types are accepted; any other type throws
                // IllegalArgumentException here.
                throw new IllegalArgumentException("Unsupported type: " + type);
            }
            // ApiLogTable's key is a Long, so the long-keyed scope is chosen when the config
            // reports a numeric key.
            if (apiLogTableDaoConfig.keyIsNumeric) {
                apiLogTableDaoConfig.setIdentityScope(new IdentityScopeLong());
            } else {
                apiLogTableDaoConfig.setIdentityScope(new IdentityScopeObject());
            }
        }

        apiLogTableDao = new ApiLogTableDao(apiLogTableDaoConfig, this);

        registerDao(ApiLogTable.class, apiLogTableDao);
    }
    
    public void clear() {
        // With scope type None there is no scope, so clearing does nothing.
        IdentityScope<?, ?> identityScope = apiLogTableDaoConfig.getIdentityScope();
        if (identityScope != null) {
            identityScope.clear();
        }
    }

    public ApiLogTableDao getApiLogTableDao() {
        return apiLogTableDao;
    }

}
