package com.pelvivo.findu.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.pelvivo.findu.db.AppUsageHourlyResult;
import com.pelvivo.findu.db.FriendListBean;
import com.pelvivo.findu.db.FriendTripBean;
import com.pelvivo.findu.db.RecordTripBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig appUsageHourlyResultDaoConfig;
    private final DaoConfig friendListBeanDaoConfig;
    private final DaoConfig friendTripBeanDaoConfig;
    private final DaoConfig recordTripBeanDaoConfig;

    private final AppUsageHourlyResultDao appUsageHourlyResultDao;
    private final FriendListBeanDao friendListBeanDao;
    private final FriendTripBeanDao friendTripBeanDao;
    private final RecordTripBeanDao recordTripBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        appUsageHourlyResultDaoConfig = daoConfigMap.get(AppUsageHourlyResultDao.class).clone();
        appUsageHourlyResultDaoConfig.initIdentityScope(type);

        friendListBeanDaoConfig = daoConfigMap.get(FriendListBeanDao.class).clone();
        friendListBeanDaoConfig.initIdentityScope(type);

        friendTripBeanDaoConfig = daoConfigMap.get(FriendTripBeanDao.class).clone();
        friendTripBeanDaoConfig.initIdentityScope(type);

        recordTripBeanDaoConfig = daoConfigMap.get(RecordTripBeanDao.class).clone();
        recordTripBeanDaoConfig.initIdentityScope(type);

        appUsageHourlyResultDao = new AppUsageHourlyResultDao(appUsageHourlyResultDaoConfig, this);
        friendListBeanDao = new FriendListBeanDao(friendListBeanDaoConfig, this);
        friendTripBeanDao = new FriendTripBeanDao(friendTripBeanDaoConfig, this);
        recordTripBeanDao = new RecordTripBeanDao(recordTripBeanDaoConfig, this);

        registerDao(AppUsageHourlyResult.class, appUsageHourlyResultDao);
        registerDao(FriendListBean.class, friendListBeanDao);
        registerDao(FriendTripBean.class, friendTripBeanDao);
        registerDao(RecordTripBean.class, recordTripBeanDao);
    }
    
    public AppUsageHourlyResultDao getAppUsageHourlyResultDao() {
        return appUsageHourlyResultDao;
    }

    public FriendListBeanDao getFriendListBeanDao() {
        return friendListBeanDao;
    }

    public FriendTripBeanDao getFriendTripBeanDao() {
        return friendTripBeanDao;
    }

    public RecordTripBeanDao getRecordTripBeanDao() {
        return recordTripBeanDao;
    }

}
