package com.zenreria.zdzq.entity;

/**
 * A tab with its title and the images shown when it is normal and when it is selected.
 */
public final class Tab1Entity {
    private final String title;
    private final int norImage;
    private final int selImage;

    public Tab1Entity(String title, int norImage, int selImage) {
        this.title = title;
        this.norImage = norImage;
        this.selImage = selImage;
    }

    public String getTitle() {
        return title;
    }

    public int getNorImage() {
        return norImage;
    }

    public int getSelImage() {
        return selImage;
    }
}
