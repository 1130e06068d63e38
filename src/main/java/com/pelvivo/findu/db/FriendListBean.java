/*
 * Carries one friend's profile, location, device, weather and sharing state as a mutable bean, and
 * passes it between Android components as a Parcelable. The full constructor fills most fields at
 * once, while userStr, isSelected, view_count and today_view_count are set only by setters or by
 * reading a parcel. The Parcel constructor and writeToParcel form a pair that must visit the same
 * fields in the same order with matching types. Several string getters turn null into an empty
 * string, and getRemark falls back to the nickname when no remark is set.
 */
package com.pelvivo.findu.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvivo.findu.model.NetworkBean;

public class FriendListBean implements Parcelable {

    /**
     * Nullable database id; writeToParcel puts a flag byte before it, so a null value survives the
     * parcel round trip.
     */
    private Long _id;

    private int id;
    private String mobile;
    private String nickname;
    private String avatar;
    private int gender;
    private String push_id;
    private String terminal_id;

    private double altitude;
    private double latitude;
    private double longitude;
    /**
     * Set by the constructor, setLatAndLngUpdate or a parcel, and read by both getLatAndLngUpdate
     * and isLatAndLngUpdate, which return the same value.
     */
    private boolean latAndLngUpdate;
    private int location_enabled;
    private int signal;
    private int power;
    private float speed;
    private double course;
    private int anom;
    private int staytime;
    private int status;
    private String address;
    /**
     * Starts true for beans made with the no-argument constructor; the full constructor and the
     * parcel overwrite it.
     */
    private boolean isLockScreen = true;
    private String platform;
    private boolean isCharging;
    private String weather_text;
    private int weather_temp;
    private long weather_updatetime;

    private int nr_count;
    private int gift_count;//礼物数
    /**
     * isVip counts only the value 1 as VIP; any other value, 0 included, is non-VIP.
     */
    private int vip_status;
    private int days;
    private String deviceType;
    /**
     * Held by reference: the full constructor and setNetwork store the caller's object. It is
     * parceled with writeParcelable, so it may be null.
     */
    private NetworkBean network;
    private String deviceName;
    private String systemVersion;
    private String appVersion;

    /**
     * Has no constructor parameter; it is set only by setUserStr or a parcel, and its getter and
     * setter both turn null into an empty string.
     */
    private String userStr;
    private String remark;
    private int sort;
    private int open_share;
    private int friend_open_share;

    /**
     * Has no constructor parameter, but it is parceled, so a selection made before the bean is
     * passed along is kept in the copy.
     */
    private boolean isSelected;
    private int fireworks;
    /**
     * view_count and today_view_count are parceled but, like isSelected, have no constructor
     * parameter.
     */
    private int view_count;
    private int today_view_count;
    private int screen_enable;
    private int sport_enable;

    public FriendListBean() {
    }

    /**
     * Assigns every field except userStr, isSelected, view_count and today_view_count, which keep
     * their defaults of null, false and 0. Parameters follow this list rather than the field
     * declaration order, so callers passing arguments by position must match this signature.
     */
    public FriendListBean(Long _id, int id, String mobile, String nickname, String avatar, int gender, String push_id, String terminal_id,
                          double altitude, double latitude, double longitude,
                          int location_enabled, int signal, int power, float speed, double course, int anom, int staytime, boolean isLockScreen,
                          int status, String remark, int sort, int open_share, int friend_open_share,
                          int nr_count, int gift_count, int vip_status, int days,
                          String deviceType, NetworkBean network,
                          String deviceName, String systemVersion, String appVersion, int fireworks,
                          int screen_enable,int sport_enable, String address, String platform, boolean isCharging,
                          boolean latAndLngUpdate,String weather_text,int weather_temp,long weather_updatetime) {
        this._id = _id;
        this.id = id;
        this.mobile = mobile;
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.push_id = push_id;
        this.terminal_id = terminal_id;
        this.altitude = altitude;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location_enabled = location_enabled;
        this.signal = signal;
        this.power = power;
        this.speed = speed;
        this.course = course;
        this.anom = anom;
        this.staytime = staytime;
        this.isLockScreen = isLockScreen;
        this.status = status;
        this.remark = remark;
        this.sort = sort;
        this.open_share = open_share;
        this.friend_open_share = friend_open_share;
        this.nr_count = nr_count;
        this.gift_count = gift_count;
        this.vip_status = vip_status;
        this.days = days;
        this.deviceType = deviceType;
        this.network = network;
        this.deviceName = deviceName;
        this.systemVersion = systemVersion;
        this.appVersion = appVersion;
        this.fireworks = fireworks;
        this.screen_enable = screen_enable;
        this.sport_enable = sport_enable;
        this.address = address;
        this.platform = platform;
        this.isCharging = isCharging;
        this.latAndLngUpdate = latAndLngUpdate;
        this.weather_text=weather_text;
        this.weather_temp=weather_temp;
        this.weather_updatetime=weather_updatetime;
    }

    /**
     * Reads fields in the sequence writeToParcel writes them. A Parcel has no field names, so
     * adding, removing or reordering a read on one side without the other shifts every later
     * value. Booleans come back as bytes, where any non-zero byte means true.
     */
    protected FriendListBean(Parcel in) {
        // A 0 flag byte means writeToParcel had a null _id and no long follows; otherwise the next
        // long is the id.
        if (in.readByte() == 0) {
            _id = null;
        } else {
            _id = in.readLong();
        }
        id = in.readInt();
        mobile = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        gender = in.readInt();
        push_id = in.readString();
        terminal_id = in.readString();
        altitude = in.readDouble();
        latitude = in.readDouble();
        longitude = in.readDouble();
        latAndLngUpdate = in.readByte() != 0;
        location_enabled = in.readInt();
        signal = in.readInt();
        power = in.readInt();
        speed = in.readFloat();
        course = in.readDouble();
        anom = in.readInt();
        staytime = in.readInt();
        status = in.readInt();
        address = in.readString();
        isLockScreen = in.readByte() != 0;
        platform = in.readString();
        isCharging = in.readByte() != 0;
        userStr = in.readString();
        remark = in.readString();
        sort = in.readInt();
        open_share = in.readInt();
        friend_open_share = in.readInt();
        // The weather fields sit between friend_open_share and isSelected in the stream, not at
        // the end, so a new field must go in the matching spot on both sides.
        weather_text=in.readString();
        weather_temp=in.readInt();
        weather_updatetime=in.readLong();
        isSelected = in.readByte() != 0;
        nr_count = in.readInt();
        gift_count = in.readInt();
        vip_status = in.readInt();
        days = in.readInt();
        deviceType = in.readString();
        // The NetworkBean class loader is passed so the nested Parcelable class can be resolved; a
        // null written by writeParcelable comes back as null.
        network = in.readParcelable(NetworkBean.class.getClassLoader());
        deviceName = in.readString();
        systemVersion = in.readString();
        appVersion = in.readString();
        fireworks = in.readInt();
        view_count = in.readInt();
        today_view_count = in.readInt();
        screen_enable = in.readInt();
        sport_enable = in.readInt();
    }

    /**
     * Rebuilds a bean through the protected Parcel constructor; newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<FriendListBean> CREATOR = new Creator<FriendListBean>() {
        @Override
        public FriendListBean createFromParcel(Parcel in) {
            return new FriendListBean(in);
        }

        @Override
        public FriendListBean[] newArray(int size) {
            return new FriendListBean[size];
        }
    };

    /**
     * Writes the fields read back by the Parcel constructor, in the same order; each boolean is
     * written as a single byte of 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag byte lets the reader tell a null _id apart from a stored id.
        if (_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(_id);
        }
        dest.writeInt(id);
        dest.writeString(mobile);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(gender);
        dest.writeString(push_id);
        dest.writeString(terminal_id);
        dest.writeDouble(altitude);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeByte((byte) (latAndLngUpdate ? 1 : 0));
        dest.writeInt(location_enabled);
        dest.writeInt(signal);
        dest.writeInt(power);
        dest.writeFloat(speed);
        dest.writeDouble(course);
        dest.writeInt(anom);
        dest.writeInt(staytime);
        dest.writeInt(status);
        dest.writeString(address);
        dest.writeByte((byte) (isLockScreen ? 1 : 0));
        dest.writeString(platform);
        dest.writeByte((byte) (isCharging ? 1 : 0));
        dest.writeString(userStr);
        dest.writeString(remark);
        dest.writeInt(sort);
        dest.writeInt(open_share);
        dest.writeInt(friend_open_share);
        dest.writeString(weather_text);
        dest.writeInt(weather_temp);
        dest.writeLong(weather_updatetime);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(nr_count);
        dest.writeInt(gift_count);
        dest.writeInt(vip_status);
        dest.writeInt(days);
        dest.writeString(deviceType);
        // Writes the NetworkBean's class name and content, so the reading side can recreate it
        // with its class loader.
        dest.writeParcelable(network, flags);
        dest.writeString(deviceName);
        dest.writeString(systemVersion);
        dest.writeString(appVersion);
        dest.writeInt(fireworks);
        dest.writeInt(view_count);
        dest.writeInt(today_view_count);
        dest.writeInt(screen_enable);
        dest.writeInt(sport_enable);
    }

    /**
     * Returns 0, flagging no file descriptors; the nested NetworkBean is not consulted here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True only when vip_status is exactly 1; for example, a vip_status of 2 returns false.
     */
    public boolean isVip() {
        return vip_status == 1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPush_id() {
        return push_id;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLocation_enabled() {
        return location_enabled;
    }

    public void setLocation_enabled(int location_enabled) {
        this.location_enabled = location_enabled;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getAnom() {
        return anom;
    }

    public void setAnom(int anom) {
        this.anom = anom;
    }

    public int getStaytime() {
        return staytime;
    }

    public void setStaytime(int staytime) {
        this.staytime = staytime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * The getter and the setter both turn null into an empty string, so this getter never returns
     * null. The field itself can still be null after the full constructor or a parcel supplies a
     * null address.
     */
    public String getAddress() {
        if (address == null) {
            return "";
        }
        return address;
    }

    public void setAddress(String address) {
        if (address == null) {
            address = "";
        }
        this.address = address;
    }

    /**
     * Returns the primitive float speed boxed as a Float, while setSpeed takes a primitive.
     * Because the field is primitive, the returned object is never null.
     */
    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public double getCourse() {
        return course;
    }

    public void setCourse(double course) {
        this.course = course;
    }

    /**
     * Returns true by default unless a constructor, a parcel or the setter changed it.
     */
    public boolean getIsLockScreen() {
        return isLockScreen;
    }

    public void setIsLockScreen(boolean isLockScreen) {
        this.isLockScreen = isLockScreen;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public boolean getIsCharging() {
        return isCharging;
    }

    public void setIsCharging(boolean isCharging) {
        this.isCharging = isCharging;
    }

    public boolean getLatAndLngUpdate() {
        return latAndLngUpdate;
    }

    public void setLatAndLngUpdate(boolean latAndLngUpdate) {
        this.latAndLngUpdate = latAndLngUpdate;
    }

    /**
     * Turns null into an empty string on both read and write, so it returns an empty string for
     * beans made by the full constructor.
     */
    public String getUserStr() {
        if (userStr == null) {
            return "";
        }
        return userStr;
    }

    public void setUserStr(String userStr) {
        if (userStr == null) {
            userStr = "";
        }
        this.userStr = userStr;
    }

    /**
     * Falls back to nickname when remark is null or empty. For example, a remark of "" with a
     * nickname of "Sky" returns "Sky". The result is still null if nickname is null too. setRemark
     * stores the raw value, so the fallback is decided on each read.
     */
    public String getRemark() {
        if (TextUtils.isEmpty(remark)) {
            return nickname;
        }
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getOpen_share() {
        return open_share;
    }

    public void setOpen_share(int open_share) {
        this.open_share = open_share;
    }

    public String getWeather_text() {
        return weather_text;
    }

    public void setWeather_text(String weather_text) {
        this.weather_text = weather_text;
    }

    public int getWeather_temp() {
        return weather_temp;
    }

    public void setWeather_temp(int weather_temp) {
        this.weather_temp = weather_temp;
    }

    public long getWeather_updatetime() {
        return weather_updatetime;
    }

    public void setWeather_updatetime(long weather_updatetime) {
        this.weather_updatetime = weather_updatetime;
    }

    public int getFriend_open_share() {
        return friend_open_share;
    }

    public void setFriend_open_share(int friend_open_share) {
        this.friend_open_share = friend_open_share;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getNr_count() {
        return nr_count;
    }

    public void setNr_count(int nr_count) {
        this.nr_count = nr_count;
    }

    public int getGift_count() {
        return gift_count;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    public int getVip_status() {
        return vip_status;
    }

    public void setVip_status(int vip_status) {
        this.vip_status = vip_status;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * deviceType, deviceName, systemVersion and appVersion share this pattern: getter and setter
     * both turn null into an empty string, though the constructor and the parcel can still leave
     * the field null.
     */
    public String getDeviceType() {
        if (deviceType == null) {
            return "";
        }
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        if (deviceType == null) {
            deviceType = "";
        }
        this.deviceType = deviceType;
    }

    public NetworkBean getNetwork() {
        return network;
    }

    public void setNetwork(NetworkBean network) {
        this.network = network;
    }

    public String getDeviceName() {
        if (deviceName == null) {
            return "";
        }
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        if (deviceName == null) {
            deviceName = "";
        }
        this.deviceName = deviceName;
    }

    public String getSystemVersion() {
        if (systemVersion == null) {
            return "";
        }
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        if (systemVersion == null) {
            systemVersion = "";
        }
        this.systemVersion = systemVersion;
    }

    public String getAppVersion() {
        if (appVersion == null) {
            return "";
        }
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        if (appVersion == null) {
            appVersion = "";
        }
        this.appVersion = appVersion;
    }

    /**
     * Returns the same field as getLatAndLngUpdate; there is no setter under this name, and
     * setLatAndLngUpdate serves both getters.
     */
    public boolean isLatAndLngUpdate() {
        return latAndLngUpdate;
    }

    public int getFireworks() {
        return fireworks;
    }

    public void setFireworks(int fireworks) {
        this.fireworks = fireworks;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public int getToday_view_count() {
        return today_view_count;
    }

    public void setToday_view_count(int today_view_count) {
        this.today_view_count = today_view_count;
    }

    public int getScreen_enable() {
        return screen_enable;
    }

    /**
     * screen_enable and sport_enable are the last two values in the parcel stream, so a field
     * appended on one side must also be appended after them on the other.
     */
    public void setScreen_enable(int screen_enable) {
        this.screen_enable = screen_enable;
    }

    public int getSport_enable() {
        return sport_enable;
    }

    public void setSport_enable(int sport_enable) {
        this.sport_enable = sport_enable;
    }
}
