package com.ixvitro.paperplane.more.giftrain;

/**
 * One thing in the red packet rain: its top left corner, image, index and type. The type says
 * how RedPacketRender moves and draws it: 1 a falling packet (the default), 3 a tapped one, 5 one
 * bursting, 7 the gift box and 12 a ribbon. Each type change restarts the type's frame counter.
 */
public class RedPacket {

    private int x;
    private int y;
    private int imageRes;
    private int index = -1;
    private int type = 1;
    private int typeIndex;

    public RedPacket(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Moves right by dx (left when negative) and returns the new x; 0 only reads it.
     */
    public int nextX(int dx) {
        x += dx;
        return x;
    }

    /**
     * Moves down by dy (up when negative) and returns the new y; 0 only reads it.
     */
    public int nextY(int dy) {
        y += dy;
        return y;
    }

    public void setXY(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Counts frames drawn in the current type and returns the count, e.g. 1 on the first frame
     * after setType.
     */
    public int addTypeIndex(int count) {
        typeIndex += count;
        return typeIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        typeIndex = 0;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Only a packet still falling untouched can be tapped.
     */
    public boolean isClickable() {
        return type == 1;
    }

    /**
     * True when (tox, toy) lies on the packet, taken as width by height from its corner.
     */
    public boolean isInArea(int tox, int toy, int width, int height) {
        return tox >= x && tox <= x + width && toy >= y && toy <= y + height;
    }
}
