package com.pelvivo.findu.db;

/**
 * Local record of a user's trip for one time range, keyed by (userId, startTime, endTime) in
 * DBUtils. id is the table's primary key; a null id lets SQLite assign one on insert.
 */
public class FriendTripBean {

    private Long id;
    private int userId;
    private long startTime;
    private long endTime;

    public FriendTripBean() {
    }

    public FriendTripBean(Long id, int userId, long startTime, long endTime) {
        this.id = id;
        this.userId = userId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
