/*
 * Converts a list of BookModel to and from a JSON string with one shared Gson instance, so a whole
 * book list fits in one text column.
 */
package com.talneto.whitecrow.business.model.book;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ListOfBooksTypeConverters {

    static Gson gson = new Gson();

    public static List<BookModel> stringToSomeObjectList(String data) {
        // A null column becomes an immutable empty list, so callers cannot add to the result.
        if (data == null) {
            return Collections.emptyList();
        }

        // The anonymous TypeToken keeps the List<BookModel> element type, which Gson needs to
        // build BookModel objects instead of generic maps.
        Type listType = new TypeToken<List<BookModel>>() {}.getType();

        return gson.fromJson(data, listType);
    }

    public static String someObjectListToString(List<BookModel> someObjects) {
        return gson.toJson(someObjects);
    }
}
