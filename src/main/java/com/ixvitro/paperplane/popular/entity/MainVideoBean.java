/*
 * Describes one video for the detail page as a Serializable value. It has no setters, so its
 * fields are assigned only in the constructor.
 */
package com.ixvitro.paperplane.popular.entity;

import java.io.Serializable;

/**
 * 视频详情页的一个视频：占位图、视频地址、封面和尺寸
 */
public class MainVideoBean implements Serializable {

    private int placeholderRes;
    private String videoUrl;
    private String title;
    private String content;
    private String coverUrl;
    private int width;
    private int height;

    /**
     * Takes all seven values in order. width and height are adjacent ints, so passing them swapped
     * still compiles without warning.
     */
    public MainVideoBean(int placeholderRes, String videoUrl, String title, String content, String coverUrl, int width, int height) {
        this.placeholderRes = placeholderRes;
        this.videoUrl = videoUrl;
        this.title = title;
        this.content = content;
        this.coverUrl = coverUrl;
        this.width = width;
        this.height = height;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
