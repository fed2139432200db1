package com.zenreria.zdzq.entity;

/**
 * A picture row of the database: its url and the type it is listed under.
 */
public class Images {
    private String url;
    private String type;

    public Images() {
    }

    public Images(String url, String type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }
}
