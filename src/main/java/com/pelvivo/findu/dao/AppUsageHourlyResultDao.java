package com.pelvivo.findu.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvivo.findu.db.AppUsageHourlyResult;
import com.pelvivo.findu.model.AppSessionData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.converter.PropertyConverter;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "APP_USAGE_HOURLY_RESULT".
*/
public class AppUsageHourlyResultDao extends AbstractDao<AppUsageHourlyResult, Long> {

    public static final String TABLENAME = "APP_USAGE_HOURLY_RESULT";

    /**
     * Properties of entity AppUsageHourlyResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Uid = new Property(1, int.class, "uid", false, "UID");
        public final static Property StartSpan = new Property(2, int.class, "startSpan", false, "START_SPAN");
        public final static Property EndSpan = new Property(3, int.class, "endSpan", false, "END_SPAN");
        public final static Property ScreenDuration = new Property(4, long.class, "screenDuration", false, "SCREEN_DURATION");
        public final static Property ScreenCount = new Property(5, int.class, "screenCount", false, "SCREEN_COUNT");
        public final static Property FirstTime = new Property(6, long.class, "firstTime", false, "FIRST_TIME");
        public final static Property Timestamp = new Property(7, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Data = new Property(8, String.class, "data", false, "DATA");
        public final static Property UploadStatus = new Property(9, int.class, "uploadStatus", false, "UPLOAD_STATUS");
    }

    private final AppSessionDataConverter dataConverter = new AppSessionDataConverter();

    public AppUsageHourlyResultDao(DaoConfig config) {
        super(config);
    }
    
    public AppUsageHourlyResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_USAGE_HOURLY_RESULT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"START_SPAN\" INTEGER NOT NULL ," + // 2: startSpan
                "\"END_SPAN\" INTEGER NOT NULL ," + // 3: endSpan
                "\"SCREEN_DURATION\" INTEGER NOT NULL ," + // 4: screenDuration
                "\"SCREEN_COUNT\" INTEGER NOT NULL ," + // 5: screenCount
                "\"FIRST_TIME\" INTEGER NOT NULL ," + // 6: firstTime
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 7: timestamp
                "\"DATA\" TEXT," + // 8: data
                "\"UPLOAD_STATUS\" INTEGER NOT NULL );"); // 9: uploadStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_USAGE_HOURLY_RESULT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppUsageHourlyResult entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getStartSpan());
        stmt.bindLong(4, entity.getEndSpan());
        stmt.bindLong(5, entity.getScreenDuration());
        stmt.bindLong(6, entity.getScreenCount());
        stmt.bindLong(7, entity.getFirstTime());
        stmt.bindLong(8, entity.getTimestamp());
 
        List<AppSessionData> data = entity.getData();
        if (data != null) {
            stmt.bindString(9, dataConverter.convertToDatabaseValue(data));
        }
        stmt.bindLong(10, entity.getUploadStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppUsageHourlyResult entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getStartSpan());
        stmt.bindLong(4, entity.getEndSpan());
        stmt.bindLong(5, entity.getScreenDuration());
        stmt.bindLong(6, entity.getScreenCount());
        stmt.bindLong(7, entity.getFirstTime());
        stmt.bindLong(8, entity.getTimestamp());
 
        List<AppSessionData> data = entity.getData();
        if (data != null) {
            stmt.bindString(9, dataConverter.convertToDatabaseValue(data));
        }
        stmt.bindLong(10, entity.getUploadStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AppUsageHourlyResult readEntity(Cursor cursor, int offset) {
        AppUsageHourlyResult entity = new AppUsageHourlyResult( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // uid
            cursor.getInt(offset + 2), // startSpan
            cursor.getInt(offset + 3), // endSpan
            cursor.getLong(offset + 4), // screenDuration
            cursor.getInt(offset + 5), // screenCount
            cursor.getLong(offset + 6), // firstTime
            cursor.getLong(offset + 7), // timestamp
            cursor.isNull(offset + 8) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 8)), // data
            cursor.getInt(offset + 9) // uploadStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppUsageHourlyResult entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setStartSpan(cursor.getInt(offset + 2));
        entity.setEndSpan(cursor.getInt(offset + 3));
        entity.setScreenDuration(cursor.getLong(offset + 4));
        entity.setScreenCount(cursor.getInt(offset + 5));
        entity.setFirstTime(cursor.getLong(offset + 6));
        entity.setTimestamp(cursor.getLong(offset + 7));
        entity.setData(cursor.isNull(offset + 8) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setUploadStatus(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AppUsageHourlyResult entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AppUsageHourlyResult entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppUsageHourlyResult entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Stores the per-app session list in the DATA column as JSON text.
     */
    private static class AppSessionDataConverter implements PropertyConverter<List<AppSessionData>, String> {

        @Override
        public List<AppSessionData> convertToEntityProperty(String databaseValue) {
            return new Gson().fromJson(databaseValue, new TypeToken<List<AppSessionData>>() {}.getType());
        }

        @Override
        public String convertToDatabaseValue(List<AppSessionData> entityProperty) {
            return new Gson().toJson(entityProperty);
        }
    }
    
}
