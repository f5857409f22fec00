/*
 * Holds the study fields list from the catalog's study-field call together with a total count. The
 * count is stored on its own and is not derived from the list's size.
 */
package com.talneto.whitecrow.business.model;

import java.util.List;

public class AllStudyFields {
    private int TotalCount;
    private List<StudyFieldModel> StudyFields;


    public List<StudyFieldModel> getStudyFields() {
        return StudyFields;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setStudyFields(List<StudyFieldModel> studyFields) {
        StudyFields = studyFields;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }


}
