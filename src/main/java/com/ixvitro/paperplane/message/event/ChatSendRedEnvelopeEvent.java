package com.ixvitro.paperplane.message.event;

import com.ixvitro.paperplane.message.chat.entity.RedEnvelopeNum;

/**
 * Pairs a red envelope count object with the chat page type it belongs to. Both values are kept
 * exactly as passed in.
 */
public class ChatSendRedEnvelopeEvent {
    private RedEnvelopeNum mRedEnvelopeNum;
    private int pageType;

    public ChatSendRedEnvelopeEvent(RedEnvelopeNum mRedEnvelopeNum, int pageType) {
        this.mRedEnvelopeNum = mRedEnvelopeNum;
        this.pageType = pageType;
    }

    public RedEnvelopeNum getmRedEnvelopeNum() {
        return mRedEnvelopeNum;
    }

    public void setmRedEnvelopeNum(RedEnvelopeNum mRedEnvelopeNum) {
        this.mRedEnvelopeNum = mRedEnvelopeNum;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
