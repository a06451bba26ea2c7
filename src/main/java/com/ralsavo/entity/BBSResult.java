/*
 * Bundles one post: its Bbs content, the posting UserResult, a count string, a list of BBSPhoto
 * entries and an is_del flag. Both nested static classes are declared Serializable like the outer
 * class, so a whole BBSResult with its photos can go through Java serialization as long as the
 * list object it holds is serializable. All fields start null, or false for is_del, until setters
 * run.
 */
package com.ralsavo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 互动帖子
 */
public class BBSResult implements Serializable {
    private Bbs bbs;
    private UserResult userResult;
    /**
     * Held as a String, so callers must parse it before doing any arithmetic.
     */
    private String count;
    private List<BBSPhoto> albumsList;
    /**
     * Public, so it can be read or written directly as well as through is_del() and setIs_del;
     * both routes touch the same field.
     */
    public boolean is_del;

    public Bbs getBbs() { return bbs; }
    public void setBbs(Bbs bbs) { this.bbs = bbs; }
    public UserResult getUserResult() { return userResult; }
    public void setUserResult(UserResult userResult) { this.userResult = userResult; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
    public List<BBSPhoto> getAlbumsList() { return albumsList; }
    public void setAlbumsList(List<BBSPhoto> albumsList) { this.albumsList = albumsList; }
    public boolean is_del() { return is_del; }
    public void setIs_del(boolean is_del) { this.is_del = is_del; }

    /**
     * 帖子内容
     */
    public static class Bbs implements Serializable {
        private int id;
        private String datetime;
        private String contents;
        /**
         * A String like count above, not a number.
         */
        private String praiseCount;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getDatetime() { return datetime; }
        public void setDatetime(String datetime) { this.datetime = datetime; }
        public String getContents() { return contents; }
        public void setContents(String contents) { this.contents = contents; }
        public String getPraiseCount() { return praiseCount; }
        public void setPraiseCount(String praiseCount) { this.praiseCount = praiseCount; }
    }

    /**
     * 发帖用户
     */
    public static class UserResult implements Serializable {
        private String avatar;
        private String user_name;

        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getUser_name() { return user_name; }
        public void setUser_name(String user_name) { this.user_name = user_name; }
    }
}
