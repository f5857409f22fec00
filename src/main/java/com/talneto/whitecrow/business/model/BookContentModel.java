/*
 * Carries one book's full detail from the catalog's book-by-id call: its own id and its series id,
 * title, print date, image URL, the SelUrl string, and the attached files as Content items.
 * Setters store values as given and getters return the same references, so the Files list is
 * shared with whoever set it.
 */
package com.talneto.whitecrow.business.model;

import java.util.List;

public class BookContentModel {
    private int BookSeriesId;
    /**
     * Each entry describes one attached file. The list stays null until it is set.
     */
    private List<Content> Files;
    /**
     * Primitive ints, so a missing id reads as 0 rather than null.
     */
    private int Id;
    private String ImageUrl;
    private String PrintDate;
    private String SelUrl;
    private String Title;

    public int getBookSeriesId() {
        return BookSeriesId;
    }

    public List<Content> getFiles() {
        return Files;
    }

    public int getId() {
        return Id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getPrintDate() {
        return PrintDate;
    }

    public String getSelUrl() {
        return SelUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setBookSeriesId(int bookSeriesId) {
        BookSeriesId = bookSeriesId;
    }

    public void setFiles(List<Content> files) {
        Files = files;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setPrintDate(String printDate) {
        PrintDate = printDate;
    }

    public void setSelUrl(String selUrl) {
        SelUrl = selUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }




}
