/*
 * One product review: the reviewer's name and photo, the time it was added, the text and an
 * integer point score. Nothing here parses or validates the data, so add_time keeps whatever
 * format it was given and point has no range check.
 */
package com.ralsavo.entity;

/**
 * 商品评论
 */
public class UserComment {
    private String user_name;
    private String userphoto;
    private String add_time;
    private String content;
    private int point;

    public String getUser_name() { return user_name; }
    public void setUser_name(String user_name) { this.user_name = user_name; }
    public String getUserphoto() { return userphoto; }
    public void setUserphoto(String userphoto) { this.userphoto = userphoto; }
    public String getAdd_time() { return add_time; }
    public void setAdd_time(String add_time) { this.add_time = add_time; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getPoint() { return point; }
    public void setPoint(int point) { this.point = point; }
}
