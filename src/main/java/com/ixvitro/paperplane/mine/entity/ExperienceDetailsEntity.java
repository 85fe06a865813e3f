/*
 * A plain data holder for one experience detail row: the experience value and its name as strings,
 * plus an icon kept as an int.
 */
package com.ixvitro.paperplane.mine.entity;

public class ExperienceDetailsEntity {
    private String experience;
    private String experienceName;
    /**
     * Stored as an int rather than a string; nothing in this class resolves or checks it.
     */
    private int experienceIcon;

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getExperienceName() {
        return experienceName;
    }

    public void setExperienceName(String experienceName) {
        this.experienceName = experienceName;
    }

    public int getExperienceIcon() {
        return experienceIcon;
    }

    public void setExperienceIcon(int experienceIcon) {
        this.experienceIcon = experienceIcon;
    }
}
