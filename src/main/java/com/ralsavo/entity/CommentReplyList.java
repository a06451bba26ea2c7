/*
 * Wraps a single list of BBSResult posts, stored and returned as the same reference and null until
 * setBbs_activitylist runs.
 */
package com.ralsavo.entity;

import java.util.List;

/**
 * 帖子回复列表 (BBS_activity/ID_GetBBSList)
 */
public class CommentReplyList {
    private List<BBSResult> bbs_activitylist;

    public List<BBSResult> getBbs_activitylist() { return bbs_activitylist; }
    public void setBbs_activitylist(List<BBSResult> bbs_activitylist) { this.bbs_activitylist = bbs_activitylist; }
}
