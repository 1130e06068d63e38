package com.pelvivo.findu.db;

/**
 * Locally recorded trip row of a user; DBUtils inserts these and clears them per user. id is the
 * table's primary key; a null id lets SQLite assign one on insert.
 */
public class RecordTripBean {

    private Long id;
    private int userId;

    public RecordTripBean() {
    }

    public RecordTripBean(Long id, int userId) {
        this.id = id;
        this.userId = userId;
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
}
