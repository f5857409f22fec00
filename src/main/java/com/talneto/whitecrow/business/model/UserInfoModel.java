/*
 * Holds the user's full name and phone number from the user info call. Both are plain strings and
 * stay null until set.
 */
package com.talneto.whitecrow.business.model;

public class UserInfoModel {
    private String FullName;
    private String PhoneNumber;

    public String getFullName() {
        return FullName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }





}
