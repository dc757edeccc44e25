package com.drabenor.cactus.home.adapter;

/** A card of the home screen: a small one with an image, or a wide one with a thumbnail and an icon. */
public final class CardItem {
    public final String title;
    public final int image;
    public final int icon;
    /**
     * Boxed, but never null, as the private constructor always sets it.
     */
    public final Boolean small;

    public CardItem(String title, int image) {
        // A small card has no icon, so its icon is 0.
        this(title, image, 0, true);
    }

    public CardItem(String title, int image, int icon) {
        this(title, image, icon, false);
    }

    private CardItem(String title, int image, int icon, boolean small) {
        this.title = title;
        this.image = image;
        this.icon = icon;
        this.small = small;
    }
}
