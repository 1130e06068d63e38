/*
 * Maps FriendListBean objects to rows of the FRIEND_LIST_BEAN SQLite table for the greenDAO
 * framework, so the AbstractDao base class can insert, update, load and query them. Every column
 * has a fixed ordinal, and that ordinal must agree in four places: the Properties list, the CREATE
 * TABLE column order, the bind position (ordinal plus one) in both bindValues overloads, and the
 * cursor offset in both readEntity overloads. On write, fields are bound onto a cleared statement,
 * and null object fields are left unbound so they store NULL. On read, columns are pulled back by
 * offset and reassembled into an entity. The network field passes through networkConverter in both
 * directions, and the _id that SQLite generates is copied back into the entity after insert.
 */
package com.pelvivo.findu.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvivo.findu.db.FriendListBean;
import com.pelvivo.findu.model.NetworkBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FRIEND_LIST_BEAN".
*/
public class FriendListBeanDao extends AbstractDao<FriendListBean, Long> {

    /**
     * Table name used by greenDAO; it matches the quoted name in createTable and dropTable, so
     * renaming it means changing all three.
     */
    public static final String TABLENAME = "FRIEND_LIST_BEAN";

    /**
     * Properties of entity FriendListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name,
         * and the ordinal is the column's position in the table and in cursor reads. Only _id is
         * flagged as the primary key, and it is a nullable Long so an entity can exist before it
         * has a key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * id is a separate NOT NULL integer column, distinct from the _id row key, and createTable
         * puts no unique constraint on it.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Gender = new Property(5, int.class, "gender", false, "GENDER");
        public final static Property Push_id = new Property(6, String.class, "push_id", false, "PUSH_ID");
        public final static Property Terminal_id = new Property(7, String.class, "terminal_id", false, "TERMINAL_ID");
        public final static Property Altitude = new Property(8, double.class, "altitude", false, "ALTITUDE");
        public final static Property Latitude = new Property(9, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(10, double.class, "longitude", false, "LONGITUDE");
        public final static Property Location_enabled = new Property(11, int.class, "location_enabled", false, "LOCATION_ENABLED");
        public final static Property Signal = new Property(12, int.class, "signal", false, "SIGNAL");
        public final static Property Power = new Property(13, int.class, "power", false, "POWER");
        public final static Property Speed = new Property(14, float.class, "speed", false, "SPEED");
        public final static Property Course = new Property(15, double.class, "course", false, "COURSE");
        public final static Property Anom = new Property(16, int.class, "anom", false, "ANOM");
        public final static Property Staytime = new Property(17, int.class, "staytime", false, "STAYTIME");
        /**
         * Boolean properties such as this one are stored as INTEGER 1 or 0; see the conversions in
         * bindValues and readEntity.
         */
        public final static Property IsLockScreen = new Property(18, boolean.class, "isLockScreen", false, "IS_LOCK_SCREEN");
        public final static Property Status = new Property(19, int.class, "status", false, "STATUS");
        public final static Property Remark = new Property(20, String.class, "remark", false, "REMARK");
        public final static Property Sort = new Property(21, int.class, "sort", false, "SORT");
        public final static Property Open_share = new Property(22, int.class, "open_share", false, "OPEN_SHARE");
        public final static Property Friend_open_share = new Property(23, int.class, "friend_open_share", false, "FRIEND_OPEN_SHARE");
        public final static Property Nr_count = new Property(24, int.class, "nr_count", false, "NR_COUNT");
        public final static Property Gift_count = new Property(25, int.class, "gift_count", false, "GIFT_COUNT");
        public final static Property Vip_status = new Property(26, int.class, "vip_status", false, "VIP_STATUS");
        public final static Property Days = new Property(27, int.class, "days", false, "DAYS");
        public final static Property DeviceType = new Property(28, String.class, "deviceType", false, "DEVICE_TYPE");
        /**
         * Network is declared with String.class because the column holds the converter's TEXT
         * form, while the entity itself carries a NetworkBean.
         */
        public final static Property Network = new Property(29, String.class, "network", false, "NETWORK");
        public final static Property DeviceName = new Property(30, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property SystemVersion = new Property(31, String.class, "systemVersion", false, "SYSTEM_VERSION");
        public final static Property AppVersion = new Property(32, String.class, "appVersion", false, "APP_VERSION");
        public final static Property Fireworks = new Property(33, int.class, "fireworks", false, "FIREWORKS");
        public final static Property Screen_enable = new Property(34, int.class, "screen_enable", false, "SCREEN_ENABLE");
        public final static Property Sport_enable = new Property(35, int.class, "sport_enable", false, "SPORT_ENABLE");
        public final static Property Address = new Property(36, String.class, "address", false, "ADDRESS");
        public final static Property Platform = new Property(37, String.class, "platform", false, "PLATFORM");
        public final static Property IsCharging = new Property(38, boolean.class, "isCharging", false, "IS_CHARGING");
        public final static Property LatAndLngUpdate = new Property(39, boolean.class, "latAndLngUpdate", false, "LAT_AND_LNG_UPDATE");
        public final static Property Weather_text = new Property(40, String.class, "weather_text", false, "WEATHER_TEXT");
        public final static Property Weather_temp = new Property(41, int.class, "weather_temp", false, "WEATHER_TEMP");
        /**
         * The last ordinal is 42, so a row has 43 columns and bind positions run from 1 to 43.
         */
        public final static Property Weather_updatetime = new Property(42, long.class, "weather_updatetime", false, "WEATHER_UPDATETIME");
    }

    /**
     * One converter instance is shared by both bindValues overloads and both readEntity overloads;
     * it turns the entity's NetworkBean into the String stored in NETWORK and back again.
     */
    private final NetworkBean networkConverter = new NetworkBean();

    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public FriendListBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO tied to a DaoSession, passing both to the AbstractDao base class.
     */
    public FriendListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "FRIEND_LIST_BEAN", so running it on a database that already has the table does nothing
        // instead of failing; with false the prefix is empty.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes each column's position, and it must match the Properties
        // ordinals and the offsets used by readEntity. Primitive Java fields map to NOT NULL
        // columns, and String and NetworkBean fields map to nullable TEXT. Booleans and the long
        // timestamp map to INTEGER, while float and double map to REAL. AUTOINCREMENT on _id makes
        // SQLite pick a new, never-reused row id when an insert leaves _id unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"MOBILE\" TEXT," + // 2: mobile
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"GENDER\" INTEGER NOT NULL ," + // 5: gender
                "\"PUSH_ID\" TEXT," + // 6: push_id
                "\"TERMINAL_ID\" TEXT," + // 7: terminal_id
                "\"ALTITUDE\" REAL NOT NULL ," + // 8: altitude
                "\"LATITUDE\" REAL NOT NULL ," + // 9: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 10: longitude
                "\"LOCATION_ENABLED\" INTEGER NOT NULL ," + // 11: location_enabled
                "\"SIGNAL\" INTEGER NOT NULL ," + // 12: signal
                "\"POWER\" INTEGER NOT NULL ," + // 13: power
                "\"SPEED\" REAL NOT NULL ," + // 14: speed
                "\"COURSE\" REAL NOT NULL ," + // 15: course
                "\"ANOM\" INTEGER NOT NULL ," + // 16: anom
                "\"STAYTIME\" INTEGER NOT NULL ," + // 17: staytime
                "\"IS_LOCK_SCREEN\" INTEGER NOT NULL ," + // 18: isLockScreen
                "\"STATUS\" INTEGER NOT NULL ," + // 19: status
                "\"REMARK\" TEXT," + // 20: remark
                "\"SORT\" INTEGER NOT NULL ," + // 21: sort
                "\"OPEN_SHARE\" INTEGER NOT NULL ," + // 22: open_share
                "\"FRIEND_OPEN_SHARE\" INTEGER NOT NULL ," + // 23: friend_open_share
                "\"NR_COUNT\" INTEGER NOT NULL ," + // 24: nr_count
                "\"GIFT_COUNT\" INTEGER NOT NULL ," + // 25: gift_count
                "\"VIP_STATUS\" INTEGER NOT NULL ," + // 26: vip_status
                "\"DAYS\" INTEGER NOT NULL ," + // 27: days
                "\"DEVICE_TYPE\" TEXT," + // 28: deviceType
                "\"NETWORK\" TEXT," + // 29: network
                "\"DEVICE_NAME\" TEXT," + // 30: deviceName
                "\"SYSTEM_VERSION\" TEXT," + // 31: systemVersion
                "\"APP_VERSION\" TEXT," + // 32: appVersion
                "\"FIREWORKS\" INTEGER NOT NULL ," + // 33: fireworks
                "\"SCREEN_ENABLE\" INTEGER NOT NULL ," + // 34: screen_enable
                "\"SPORT_ENABLE\" INTEGER NOT NULL ," + // 35: sport_enable
                "\"ADDRESS\" TEXT," + // 36: address
                "\"PLATFORM\" TEXT," + // 37: platform
                "\"IS_CHARGING\" INTEGER NOT NULL ," + // 38: isCharging
                "\"LAT_AND_LNG_UPDATE\" INTEGER NOT NULL ," + // 39: latAndLngUpdate
                "\"WEATHER_TEXT\" TEXT," + // 40: weather_text
                "\"WEATHER_TEMP\" INTEGER NOT NULL ," + // 41: weather_temp
                "\"WEATHER_UPDATETIME\" INTEGER NOT NULL );"); // 42: weather_updatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a missing table raises no SQL error; the table
        // name must stay in step with TABLENAME.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_LIST_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity into the insert or update statement for greenDAO's Database abstraction.
     * Positions are 1-based, one more than the Properties ordinal: ordinal 0 (_id) goes to
     * position 1 and ordinal 42 (weather_updatetime) goes to position 43. The SQLiteStatement
     * overload below must keep the same order and handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendListBean entity) {
        // Statements can be reused for many entities, so bindings are cleared first. Without this,
        // a null field skipped below would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id is left unbound, so it is inserted as NULL and SQLite assigns the key through
        // AUTOINCREMENT; updateKeyAfterInsert then writes that key back to the entity.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Primitive fields are bound every time, since they cannot be null and their columns are
        // NOT NULL.
        stmt.bindLong(2, entity.getId());
 
        // Nullable strings follow one pattern: bind only when non-null, and otherwise let the
        // cleared slot store NULL. An empty string is bound as it is and reads back as an empty
        // string, not null.
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
        stmt.bindLong(6, entity.getGender());
 
        String push_id = entity.getPush_id();
        if (push_id != null) {
            stmt.bindString(7, push_id);
        }
 
        String terminal_id = entity.getTerminal_id();
        if (terminal_id != null) {
            stmt.bindString(8, terminal_id);
        }
        // Altitude, latitude and longitude are doubles bound as REAL and read back with getDouble
        // at the same ordinals.
        stmt.bindDouble(9, entity.getAltitude());
        stmt.bindDouble(10, entity.getLatitude());
        stmt.bindDouble(11, entity.getLongitude());
        stmt.bindLong(12, entity.getLocation_enabled());
        stmt.bindLong(13, entity.getSignal());
        stmt.bindLong(14, entity.getPower());
        // speed is a float bound through bindDouble, which widens it to double; readEntity narrows
        // it back with getFloat.
        stmt.bindDouble(15, entity.getSpeed());
        stmt.bindDouble(16, entity.getCourse());
        stmt.bindLong(17, entity.getAnom());
        stmt.bindLong(18, entity.getStaytime());
        // Booleans are written as 1 for true and 0 for false, since SQLite has no boolean type.
        stmt.bindLong(19, entity.getIsLockScreen() ? 1L: 0L);
        stmt.bindLong(20, entity.getStatus());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(21, remark);
        }
        stmt.bindLong(22, entity.getSort());
        stmt.bindLong(23, entity.getOpen_share());
        stmt.bindLong(24, entity.getFriend_open_share());
        stmt.bindLong(25, entity.getNr_count());
        stmt.bindLong(26, entity.getGift_count());
        stmt.bindLong(27, entity.getVip_status());
        stmt.bindLong(28, entity.getDays());
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(29, deviceType);
        }
 
        // network is the only field that passes through a converter. A non-null NetworkBean is
        // turned into a String before binding, and a null one leaves NETWORK as NULL.
        NetworkBean network = entity.getNetwork();
        if (network != null) {
            stmt.bindString(30, networkConverter.convertToDatabaseValue(network));
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(31, deviceName);
        }
 
        String systemVersion = entity.getSystemVersion();
        if (systemVersion != null) {
            stmt.bindString(32, systemVersion);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(33, appVersion);
        }
        stmt.bindLong(34, entity.getFireworks());
        stmt.bindLong(35, entity.getScreen_enable());
        stmt.bindLong(36, entity.getSport_enable());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(37, address);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(38, platform);
        }
        stmt.bindLong(39, entity.getIsCharging() ? 1L: 0L);
        stmt.bindLong(40, entity.getLatAndLngUpdate() ? 1L: 0L);
 
        String weather_text = entity.getWeather_text();
        if (weather_text != null) {
            stmt.bindString(41, weather_text);
        }
        stmt.bindLong(42, entity.getWeather_temp());
        // The long timestamp is bound with bindLong, so its full 64-bit range is kept.
        stmt.bindLong(43, entity.getWeather_updatetime());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Any
     * column added or moved must be changed in both overloads at the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendListBean entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getId());
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
        stmt.bindLong(6, entity.getGender());
 
        String push_id = entity.getPush_id();
        if (push_id != null) {
            stmt.bindString(7, push_id);
        }
 
        String terminal_id = entity.getTerminal_id();
        if (terminal_id != null) {
            stmt.bindString(8, terminal_id);
        }
        stmt.bindDouble(9, entity.getAltitude());
        stmt.bindDouble(10, entity.getLatitude());
        stmt.bindDouble(11, entity.getLongitude());
        stmt.bindLong(12, entity.getLocation_enabled());
        stmt.bindLong(13, entity.getSignal());
        stmt.bindLong(14, entity.getPower());
        stmt.bindDouble(15, entity.getSpeed());
        stmt.bindDouble(16, entity.getCourse());
        stmt.bindLong(17, entity.getAnom());
        stmt.bindLong(18, entity.getStaytime());
        stmt.bindLong(19, entity.getIsLockScreen() ? 1L: 0L);
        stmt.bindLong(20, entity.getStatus());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(21, remark);
        }
        stmt.bindLong(22, entity.getSort());
        stmt.bindLong(23, entity.getOpen_share());
        stmt.bindLong(24, entity.getFriend_open_share());
        stmt.bindLong(25, entity.getNr_count());
        stmt.bindLong(26, entity.getGift_count());
        stmt.bindLong(27, entity.getVip_status());
        stmt.bindLong(28, entity.getDays());
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(29, deviceType);
        }
 
        // Converter use mirrors the other overload: ordinal 29 is bound at position 30.
        NetworkBean network = entity.getNetwork();
        if (network != null) {
            stmt.bindString(30, networkConverter.convertToDatabaseValue(network));
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(31, deviceName);
        }
 
        String systemVersion = entity.getSystemVersion();
        if (systemVersion != null) {
            stmt.bindString(32, systemVersion);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(33, appVersion);
        }
        stmt.bindLong(34, entity.getFireworks());
        stmt.bindLong(35, entity.getScreen_enable());
        stmt.bindLong(36, entity.getSport_enable());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(37, address);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(38, platform);
        }
        stmt.bindLong(39, entity.getIsCharging() ? 1L: 0L);
        stmt.bindLong(40, entity.getLatAndLngUpdate() ? 1L: 0L);
 
        String weather_text = entity.getWeather_text();
        if (weather_text != null) {
            stmt.bindString(41, weather_text);
        }
        stmt.bindLong(42, entity.getWeather_temp());
        stmt.bindLong(43, entity.getWeather_updatetime());
    }

    /**
     * Called after an insert with the row id SQLite produced. Storing it on the entity lets later
     * updates and deletes of the same object find its row, and the returned value becomes the key
     * greenDAO tracks the object by.
     */
    @Override
    protected final Long updateKeyAfterInsert(FriendListBean entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's _id as its key, or null when the entity is null or has no id yet.
     */
    @Override
    public Long getKey(FriendListBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already has a row key; a null _id means none has been assigned.
     */
    @Override
    public boolean hasKey(FriendListBean entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true lets the AbstractDao base class set fields on existing entity objects, such
     * as the key after insert and the column values on refresh.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reads only the key. _id is the column at offset + 0, and a NULL there gives null rather than
     * 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /**
     * Builds a new entity from the cursor row whose columns for this table start at offset. For
     * offset 0, _id is column 0 and weather_updatetime is column 42; for offset 5 they are columns
     * 5 and 47. The arguments follow the FriendListBean constructor's parameter order, which is
     * the ordinal order.
     */
    @Override
    public FriendListBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that NULL becomes a Java null, while NOT
        // NULL columns are read straight into primitives. Boolean columns are read as short, and
        // any nonzero value counts as true. NETWORK text goes back through networkConverter to
        // rebuild the NetworkBean.
        FriendListBean entity = new FriendListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mobile
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.getInt(offset + 5), // gender
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // push_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // terminal_id
            cursor.getDouble(offset + 8), // altitude
            cursor.getDouble(offset + 9), // latitude
            cursor.getDouble(offset + 10), // longitude
            cursor.getInt(offset + 11), // location_enabled
            cursor.getInt(offset + 12), // signal
            cursor.getInt(offset + 13), // power
            cursor.getFloat(offset + 14), // speed
            cursor.getDouble(offset + 15), // course
            cursor.getInt(offset + 16), // anom
            cursor.getInt(offset + 17), // staytime
            cursor.getShort(offset + 18) != 0, // isLockScreen
            cursor.getInt(offset + 19), // status
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // remark
            cursor.getInt(offset + 21), // sort
            cursor.getInt(offset + 22), // open_share
            cursor.getInt(offset + 23), // friend_open_share
            cursor.getInt(offset + 24), // nr_count
            cursor.getInt(offset + 25), // gift_count
            cursor.getInt(offset + 26), // vip_status
            cursor.getInt(offset + 27), // days
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // deviceType
            cursor.isNull(offset + 29) ? null : networkConverter.convertToEntityProperty(cursor.getString(offset + 29)), // network
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // deviceName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // systemVersion
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // appVersion
            cursor.getInt(offset + 33), // fireworks
            cursor.getInt(offset + 34), // screen_enable
            cursor.getInt(offset + 35), // sport_enable
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // address
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // platform
            cursor.getShort(offset + 38) != 0, // isCharging
            cursor.getShort(offset + 39) != 0, // latAndLngUpdate
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // weather_text
            cursor.getInt(offset + 41), // weather_temp
            cursor.getLong(offset + 42) // weather_updatetime
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the cursor row at offset, using the same ordinals
     * and null handling as the constructor-based readEntity. Every field is overwritten, so
     * changes made on the object that were not yet saved are lost.
     */
    @Override
    public void readEntity(Cursor cursor, FriendListBean entity, int offset) {
        // _id is overwritten too, so after this call the object carries the key of the row it was
        // read from.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setMobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.getInt(offset + 5));
        entity.setPush_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTerminal_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAltitude(cursor.getDouble(offset + 8));
        entity.setLatitude(cursor.getDouble(offset + 9));
        entity.setLongitude(cursor.getDouble(offset + 10));
        entity.setLocation_enabled(cursor.getInt(offset + 11));
        entity.setSignal(cursor.getInt(offset + 12));
        entity.setPower(cursor.getInt(offset + 13));
        entity.setSpeed(cursor.getFloat(offset + 14));
        entity.setCourse(cursor.getDouble(offset + 15));
        entity.setAnom(cursor.getInt(offset + 16));
        entity.setStaytime(cursor.getInt(offset + 17));
        // Booleans come back as getShort != 0, matching the 1 or 0 written by bindValues.
        entity.setIsLockScreen(cursor.getShort(offset + 18) != 0);
        entity.setStatus(cursor.getInt(offset + 19));
        entity.setRemark(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSort(cursor.getInt(offset + 21));
        entity.setOpen_share(cursor.getInt(offset + 22));
        entity.setFriend_open_share(cursor.getInt(offset + 23));
        entity.setNr_count(cursor.getInt(offset + 24));
        entity.setGift_count(cursor.getInt(offset + 25));
        entity.setVip_status(cursor.getInt(offset + 26));
        entity.setDays(cursor.getInt(offset + 27));
        entity.setDeviceType(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // A NULL network column stays null; otherwise the stored String is turned back into a
        // NetworkBean by the same converter used when binding.
        entity.setNetwork(cursor.isNull(offset + 29) ? null : networkConverter.convertToEntityProperty(cursor.getString(offset + 29)));
        entity.setDeviceName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setSystemVersion(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAppVersion(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setFireworks(cursor.getInt(offset + 33));
        entity.setScreen_enable(cursor.getInt(offset + 34));
        entity.setSport_enable(cursor.getInt(offset + 35));
        entity.setAddress(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPlatform(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setIsCharging(cursor.getShort(offset + 38) != 0);
        entity.setLatAndLngUpdate(cursor.getShort(offset + 39) != 0);
        entity.setWeather_text(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setWeather_temp(cursor.getInt(offset + 41));
        // The last column is at offset + 42. A new column appended after it must be added with the
        // next ordinal in Properties, createTable, both bindValues overloads and both readEntity
        // overloads.
        entity.setWeather_updatetime(cursor.getLong(offset + 42));
     }
    
}
