package com.ixvitro.paperplane.more.giftrain;

import com.ixvitro.paperplane.R;

/**
 * The pictures of the red packet rain and the frame lists RedPacketRender steps through. A list
 * may repeat a picture to hold it for more frames.
 */
public class RedPacketRes {

    /**
     * A tapped packet opening and bursting.
     */
    public static final int[] BOOM_LIST = {
            R.mipmap.img_red_packet_open, R.mipmap.img_red_packet_open,
            R.mipmap.img_red_packet_boom, R.mipmap.img_red_packet_boom
    };

    /**
     * The gift box coming to the middle and opening: closed, opening, then open.
     */
    public static final int[] GIFT_LIST = {
            R.mipmap.img_gift_closed, R.mipmap.img_gift_closed, R.mipmap.img_gift_closed, R.mipmap.img_gift_closed,
            R.mipmap.img_gift_opening, R.mipmap.img_gift_opening, R.mipmap.img_gift_opening,
            R.mipmap.img_gift_open, R.mipmap.img_gift_open, R.mipmap.img_gift_open
    };

    /**
     * The open box shining, repeated until it is removed.
     */
    public static final int[] GIFT_DONE_LIST = {R.mipmap.img_gift_open, R.mipmap.img_gift_open_shine};

    public static int getPacket() {
        return R.mipmap.img_red_packet;
    }

    public static int getRibbon() {
        return R.mipmap.img_red_packet_ribbon;
    }

    /**
     * True for the pictures of the fully open box, the frames the prize text is written on.
     */
    public static boolean isGiftFullOpen(int res) {
        return res == R.mipmap.img_gift_open || res == R.mipmap.img_gift_open_shine;
    }
}
