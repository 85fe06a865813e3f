/*
 * Response data for a QR code card: a background URL, a QR code URL and two int flags, isHead and
 * isName.
 */
package com.ixvitro.paperplane.mine.entity;

public class QrCodeResp {


    /**
     * bgUrl : 放个地址先
     * qrcodeUrl : 也是个地址
     * isHead : 0
     * isName : 1
     */

    private String bgUrl;
    private String qrcodeUrl;
    /**
     * The sample values 0 and 1 in the comment above show these flags as ints, not booleans; the
     * class itself gives them no meaning.
     */
    private int isHead;
    private int isName;

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public int getIsHead() {
        return isHead;
    }

    public void setIsHead(int isHead) {
        this.isHead = isHead;
    }

    public int getIsName() {
        return isName;
    }

    public void setIsName(int isName) {
        this.isName = isName;
    }
}
