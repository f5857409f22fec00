/*
 * Holds a content item's title, numeric type and optional URL. The two-argument constructor leaves
 * the URL null, so callers must check getURL before using it. The three-argument form sets all
 * fields, and setters let each one change later.
 */
package com.talneto.whitecrow.business.model;

public class ContentModel {

    private String title;
    private int type;
    private String URL;

    public ContentModel(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public ContentModel(String title, int type, String url) {
        this.title = title;
        this.type = type;
        this.URL = url;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getURL() {
        return URL;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

}
