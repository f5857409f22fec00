/*
 * Read-only id and name of one study field. With no setters, only reflection such as Gson parsing
 * fills them.
 */
package com.talneto.whitecrow.business.model;

/**
 * One element of AllStudyFields.StudyFields.
 */
public class StudyFieldModel {
    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
