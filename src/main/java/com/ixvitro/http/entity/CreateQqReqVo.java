/*
 * Request body carrying the name and remark for creating a group, with no validation of either
 * field.
 */
package com.ixvitro.http.entity;

public class CreateQqReqVo {

	/**
	 * qqName : 张三群
	 * remark : 创建群聊起 param父群id不能为空！
	 */

	private String qqName;
	private String remark;

	public String getQqName() {
		return qqName;
	}

	public void setQqName(String qqName) {
		this.qqName = qqName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
