package com.pelvivo.findu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A friend message from msg/list or a push payload. type is a FriendType value (1 request,
 * 2 passed, 3 refuse, 4 delete); read is 0 while unread. It is parcelled into MainActivity's
 * "PUSH" extra, and the Parcel constructor reads fields in the order writeToParcel writes them.
 */
public class FriendRequestBean implements Parcelable {

    private int id;
    private int sender_id;
    private int receiver_id;
    private int request_id;
    private int request_type;
    private int status;
    private int type;
    private int read;
    private String nickname;
    private String avatar;
    private String mobile;
    private String created_at;

    public FriendRequestBean() {
    }

    protected FriendRequestBean(Parcel in) {
        id = in.readInt();
        sender_id = in.readInt();
        receiver_id = in.readInt();
        request_id = in.readInt();
        request_type = in.readInt();
        status = in.readInt();
        type = in.readInt();
        read = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        mobile = in.readString();
        created_at = in.readString();
    }

    public static final Creator<FriendRequestBean> CREATOR = new Creator<FriendRequestBean>() {
        @Override
        public FriendRequestBean createFromParcel(Parcel in) {
            return new FriendRequestBean(in);
        }

        @Override
        public FriendRequestBean[] newArray(int size) {
            return new FriendRequestBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(sender_id);
        dest.writeInt(receiver_id);
        dest.writeInt(request_id);
        dest.writeInt(request_type);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeInt(read);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(mobile);
        dest.writeString(created_at);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSender_id() {
        return sender_id;
    }

    public int getReceiver_id() {
        return receiver_id;
    }

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public int getRequest_type() {
        return request_type;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreated_at() {
        return created_at;
    }
}
