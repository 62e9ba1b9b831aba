/*
 * Value holder for one list row: the constructor sets all three fields and only getters follow, so
 * an entry never changes after creation; nothing is checked, so null values reach MenuItemAdapter
 * as given.
 */
package com.zalmevex.ne.airtelcareniger;

/**
 * One list row: an icon, a title and a description, drawn by MenuItemAdapter.
 */
public class MenuEntry {
    private Integer imageId;
    private String title;
    private String description;

    public MenuEntry(Integer imageId, String title, String description) {
        this.imageId = imageId;
        this.title = title;
        this.description = description;
    }

    public Integer getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
