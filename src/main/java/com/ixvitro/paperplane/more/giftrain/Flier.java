package com.ixvitro.paperplane.more.giftrain;

/**
 * A falling item: its next position from a speed, a per-type use counter, its image and its hit
 * test.
 */
@Deprecated
public interface Flier {

    /**
     * 下一个X轴的位置
     * @param speed 速度
     * @return the x value
     */
    int nextX(int speed);

    /**
     * 下一个Y轴的位置
     * @param speed 速度
     * @return the y value
     */
    int nextY(int speed);

    /**
     * 增加类型的索引
     * @param index 索引
     * @return 返回第几次使用这个类型
     */
    int addTypeIndex(int index);

    /**
     * 获取类型
     * @return 类型的值
     */
    int getType();

    /**
     * 获取图片资源
     * @return 图片的资源ID
     */
    int getImageRes();

    /**
     * 检查是否可以点击这对象的坐标
     * @param x 被点击的位置X轴
     * @param y 被点击的位置Y轴
     * @return 是否点击在这个对象上.
     */
    boolean isInArea(int x, int y);

    /**
     * 是否可以点击，包括位置和内部的其他检查
     * @return 是否可以点击
     */
    boolean isClickable();
}
