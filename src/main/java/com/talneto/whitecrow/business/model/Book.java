/*
 * Holds one book's id, title and print date as they appear inside catalog series and category
 * responses. The id is a boxed Integer, so it stays null when absent, and the print date is kept
 * as raw text.
 */
package com.talneto.whitecrow.business.model;

public class Book {
    private Integer Id;
    private String PrintDate;
    private String Title;

    public Integer getId() {
        return Id;
    }

    public String getPrintDate() {
        return PrintDate;
    }

    public String getTitle() {
        return Title;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public void setPrintDate(String printDate) {
        PrintDate = printDate;
    }

    public void setTitle(String title) {
        Title = title;
    }

}
