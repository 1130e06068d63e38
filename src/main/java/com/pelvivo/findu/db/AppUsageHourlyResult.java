/*
 * Holds one record for a time span: start and end span values, screen duration and count, a first
 * time, a timestamp and a list of per-app session entries, plus an upload status and a database
 * id. Instances pass between Android components as a Parcelable, through the protected Parcel
 * constructor and writeToParcel, which must read and write the same fields in the same order. Only
 * uid, the spans, the session list, upload status, screen duration, screen count and first time
 * are written to a parcel, so a copy rebuilt from one has a null _id and a zero timestamp.
 */
package com.pelvivo.findu.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.pelvivo.findu.model.AppSessionData;

import java.util.ArrayList;
import java.util.List;

public class AppUsageHourlyResult implements Parcelable {
    private Long _id;

    @Expose(serialize = false)
    private int uid;

    private int startSpan;

    private int endSpan;

    private long firstTime;

    private long screenDuration;

    private int screenCount;

    private long timestamp;

    private List<AppSessionData> data;

    @Expose(serialize = false)
    private int uploadStatus;

    public static final Creator<AppUsageHourlyResult> CREATOR = new Creator<AppUsageHourlyResult>() {
        @Override
        public AppUsageHourlyResult createFromParcel(Parcel in) {
            return new AppUsageHourlyResult(in);
        }

        @Override
        public AppUsageHourlyResult[] newArray(int size) {
            return new AppUsageHourlyResult[size];
        }
    };

    public AppUsageHourlyResult() {
    }

    /**
     * Reads in the order writeToParcel writes: uid, startSpan, endSpan, data, uploadStatus,
     * screenDuration, screenCount, firstTime. A Parcel carries no field names, so a change on one
     * side must be mirrored on the other or every later field is misread.
     */
    protected AppUsageHourlyResult(Parcel in) {
        this.uid = in.readInt();
        this.startSpan = in.readInt();
        this.endSpan = in.readInt();
        // A null list passed to writeTypedList comes back as null here, and getData shields
        // callers from that.
        this.data = in.createTypedArrayList(AppSessionData.CREATOR);
        this.uploadStatus = in.readInt();
        this.screenDuration = in.readLong();
        this.screenCount = in.readInt();
        this.firstTime = in.readLong();
    }

    /**
     * The parameters put screenDuration and screenCount before firstTime, unlike the field order,
     * so callers passing arguments by position must follow this signature.
     */
    public AppUsageHourlyResult(Long _id, int uid, int startSpan, int endSpan, long screenDuration, int screenCount, long firstTime, long timestamp,
                                List<AppSessionData> data, int uploadStatus) {
        this._id = _id;
        this.uid = uid;
        this.startSpan = startSpan;
        this.endSpan = endSpan;
        this.screenDuration = screenDuration;
        this.screenCount = screenCount;
        this.firstTime = firstTime;
        this.timestamp = timestamp;
        this.data = data;
        this.uploadStatus = uploadStatus;
    }

    public int getStartSpan() {
        return startSpan;
    }

    public void setStartSpan(int startSpan) {
        this.startSpan = startSpan;
    }

    public int getEndSpan() {
        return endSpan;
    }

    public void setEndSpan(int endSpan) {
        this.endSpan = endSpan;
    }

    public List<AppSessionData> getData() {
        // A null list yields a fresh empty ArrayList that is not stored, so items added to it are
        // lost; use setData to attach a list.
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }

    public void setData(List<AppSessionData> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeInt(this.startSpan);
        dest.writeInt(this.endSpan);
        dest.writeTypedList(this.data);
        dest.writeInt(this.uploadStatus);
        dest.writeLong(this.screenDuration);
        dest.writeInt(this.screenCount);
        dest.writeLong(this.firstTime);
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public long getScreenDuration() {
        return screenDuration;
    }

    public void setScreenDuration(long screenDuration) {
        this.screenDuration = screenDuration;
    }

    public int getScreenCount() {
        return screenCount;
    }

    public void setScreenCount(int screenCount) {
        this.screenCount = screenCount;
    }

    public long getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
