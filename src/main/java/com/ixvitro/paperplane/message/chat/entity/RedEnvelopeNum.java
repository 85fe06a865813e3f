/*
 * Mutable pair of strings with a getter and setter each. Both read null until set, and nothing
 * here validates them.
 */
package com.ixvitro.paperplane.message.chat.entity;

/**
 * 类描述：红包 - 发红包成功后的红包编号和留言
 */
public class RedEnvelopeNum {

    private String hongbaoNum;
    private String remark;

    public String getHongbaoNum() {
        return hongbaoNum;
    }

    public void setHongbaoNum(String hongbaoNum) {
        this.hongbaoNum = hongbaoNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
