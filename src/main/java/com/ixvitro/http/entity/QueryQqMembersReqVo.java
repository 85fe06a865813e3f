/*
 * Request body holding only the qqId whose members are queried.
 */
package com.ixvitro.http.entity;

public class QueryQqMembersReqVo {

	/**
	 * qqId : 4
	 */

	private int qqId;

	public int getQqId() {
		return qqId;
	}

	public void setQqId(int qqId) {
		this.qqId = qqId;
	}
}
