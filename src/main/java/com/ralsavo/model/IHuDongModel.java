/*
 * Declares interaction calls: a paged BBSResult list for an int user id, a CommentReplyList for
 * one id, and three boolean-returning actions (ConmmitHuDong, deletePost, zanPost).
 */
package com.ralsavo.model;

import com.ralsavo.entity.BBSResult;
import com.ralsavo.entity.CommentReplyList;

import java.util.List;

public interface IHuDongModel {
                                    
	public List<BBSResult> getBBSinfo(int page, int pagesize, int userid);
	
	public CommentReplyList SearchComment(int hudong_id);

	public boolean ConmmitHuDong(String phone, int content, int bbs_id);

	public boolean deletePost(int id);

	public  boolean zanPost(int user_id,int bbs_id,int type);
}
