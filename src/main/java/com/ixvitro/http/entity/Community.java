/*
 * Serializable model of a community with its owner, member count, cost and timestamps, plus
 * client-side fields for list selection and unread counts. Identity is the qqId alone: equals and
 * hashCode both use only that field, so two instances with the same qqId but different content
 * count as the same key in sets and maps. toString prints every field.
 */
package com.ixvitro.http.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class Community implements Serializable {

	/**
	 * Fixed serial id, so Java serialization compatibility does not depend on a generated id;
	 * changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 8315587408133847262L;

	private int qqId;

	private String communityName;

	private String content;

	private int ownerUserId;

	private int ownerAddressId;

	private int userNum;

	private String createTime;

	private String updateTime;

	private String communityImg;

	/**
	 * BigDecimal keeps exact decimal digits for the cost; the field may be null, and toString then
	 * prints null.
	 */
	private BigDecimal applyCost;

	private String autoApply;

	private boolean checkboxMark;// 多选 cell 选中状态

	private int myQuanquan;

	private int articleUnread;

	private int chatUnread;

	/**
	 * A separate flag from checkboxMark; with the accessors named isSelect and setSelect,
	 * JavaBeans introspection sees a property called select, although the field is named isSelect.
	 */
	private boolean isSelect;

	private String role;

	public boolean isCheckboxMark() {
		return checkboxMark;
	}

	public void setCheckboxMark(boolean checkboxMark) {
		this.checkboxMark = checkboxMark;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public int getMyQuanquan() {
		return myQuanquan;
	}

	public void setMyQuanquan(int myQuanquan) {
		this.myQuanquan = myQuanquan;
	}

	public BigDecimal getApplyCost() {
		return applyCost;
	}

	public void setApplyCost(BigDecimal applyCost) {
		this.applyCost = applyCost;
	}

	public String getAutoApply() {
		return autoApply;
	}

	public void setAutoApply(String autoApply) {
		this.autoApply = autoApply;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	public int getQqId() {
		return qqId;
	}

	public void setQqId(int qqId) {
		this.qqId = qqId;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getOwnerUserId() {
		return ownerUserId;
	}

	public void setOwnerUserId(int ownerUserId) {
		this.ownerUserId = ownerUserId;
	}

	public int getOwnerAddressId() {
		return ownerAddressId;
	}

	public void setOwnerAddressId(int ownerAddressId) {
		this.ownerAddressId = ownerAddressId;
	}

	public int getUserNum() {
		return userNum;
	}

	public void setUserNum(int userNum) {
		this.userNum = userNum;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getCommunityImg() {
		return communityImg;
	}

	public void setCommunityImg(String communityImg) {
		this.communityImg = communityImg;
	}

	public int getArticleUnread() {
		return articleUnread;
	}

	public int getChatUnread() {
		return chatUnread;
	}

	public void setChatUnread(int chatUnread) {
		this.chatUnread = chatUnread;
	}

	public void setArticleUnread(int articleUnread) {
		this.articleUnread = articleUnread;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Uses instanceof rather than getClass, so subclasses also compare by qqId; a null
		// argument returns false.
		if (!(o instanceof Community)) return false;
		Community community = (Community) o;
		// Only qqId is compared; for example, two objects with qqId 4 are equal even if
		// communityName or role differ.
		return getQqId() == community.getQqId();
	}

	@Override
	public int hashCode() {

		// Hashes the same single field that equals compares, which keeps equal objects in the same
		// hash bucket.
		return Objects.hash(getQqId());
	}

	@Override
	public String toString() {
		// Fields appear in declaration order; String fields are wrapped in single quotes and other
		// values are printed as is.
		return "Community{" +
				"qqId:" + qqId +
				"; communityName:'" + communityName + '\'' +
				"; content:'" + content + '\'' +
				"; ownerUserId:" + ownerUserId +
				"; ownerAddressId:" + ownerAddressId +
				"; userNum:" + userNum +
				"; createTime:'" + createTime + '\'' +
				"; updateTime:'" + updateTime + '\'' +
				"; communityImg:'" + communityImg + '\'' +
				"; applyCost:" + applyCost +
				"; autoApply:'" + autoApply + '\'' +
				"; checkboxMark:" + checkboxMark +
				"; myQuanquan:" + myQuanquan +
				"; articleUnread:" + articleUnread +
				"; chatUnread:" + chatUnread +
				"; isSelect:" + isSelect +
				"; role:'" + role + '\'' +
				'}';
	}
}
