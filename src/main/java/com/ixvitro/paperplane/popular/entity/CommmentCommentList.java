/*
 * Wraps a list of CommentDataList's CacBean records under the name acs; the list stays null until
 * setAcs is called.
 */
package com.ixvitro.paperplane.popular.entity;

import java.util.List;

public class CommmentCommentList {
    public List<CommentDataList.CommentVoBean.CacBean> getAcs() {
        return acs;
    }

    public void setAcs(List<CommentDataList.CommentVoBean.CacBean> acs) {
        this.acs = acs;
    }

    private List<CommentDataList.CommentVoBean.CacBean> acs;

}
