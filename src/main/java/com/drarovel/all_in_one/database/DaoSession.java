package com.drarovel.all_in_one.database;

import java.util.Map;

import unnamed.AbstractDao;
import unnamed.AbstractDaoSession;
import unnamed.DaoConfig;
import unnamed.Database;
import unnamed.EntityScope;
import unnamed.IdentityScopeType;
import unnamed.LockableCache;
import unnamed.UnlimitedIdentityScope;

/**
 * Session owning the single ApiLogTableDao and its identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig apiLogTableDaoConfig;

    private final ApiLogTableDao apiLogTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        apiLogTableDaoConfig = new DaoConfig(daoConfigMap.get(ApiLogTableDao.class));
        // Sets up the identity scope of the copied config for the requested scope type
        if (type == IdentityScopeType.None) {
            apiLogTableDaoConfig.identityScope = null;
        } else {
            // Only None and Session are supported. Any other scope type fails construction.
            if (type != IdentityScopeType.Session) {
                throw new IllegalArgumentException("Unsupported type: " + type);
            }
            if (apiLogTableDaoConfig.keyIsNumeric) {
                apiLogTableDaoConfig.identityScope = new UnlimitedIdentityScope();
            } else {
                apiLogTableDaoConfig.identityScope = new LockableCache(20);
            }
        }

        apiLogTableDao = new ApiLogTableDao(apiLogTableDaoConfig, this);

        // Registering ties ApiLogTable entities to this DAO within the session.
        registerDao(ApiLogTable.class, apiLogTableDao);
    }
    
    /**
     * Empties the identity scope if one was set. With IdentityScopeType.None, the call does
     * nothing.
     */
    public void clear() {
        EntityScope identityScope = apiLogTableDaoConfig.identityScope;
        if (identityScope != null) {
            identityScope.clear();
        }
    }

    public ApiLogTableDao getApiLogTableDao() {
        return apiLogTableDao;
    }

}
