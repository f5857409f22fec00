/*
 * Describes one file attached to a book by its id, its title and a numeric file type. Unset values
 * default to 0 or null.
 */
package com.talneto.whitecrow.business.model;

public class Content {
    private int FileType;
    private int Id;
    private String Title;

    public int getFileType() {
        return FileType;
    }

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setFileType(int fileType) {
        FileType = fileType;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setTitle(String title) {
        Title = title;
    }


}
