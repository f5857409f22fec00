package com.talneto.whitecrow.business.model.book;

import com.google.a.c.a_2;
import com.google.a.f_2;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ListOfBooksTypeConverters {

    static f_2 gson = new f_2();

    public static List<BookModel> stringToSomeObjectList(String data) {
        // Null maps to an immutable empty list, not to null.
        if (data == null) {
            return Collections.emptyList();
        }

        // The anonymous subclass keeps the BookModel element type, which List.class alone would
        // lose.
        Type listType = new a_2<List<BookModel>>() {}.getType();

        return gson.a(data, listType);
    }

    public static String someObjectListToString(List<BookModel> someObjects) {
        return gson.a(someObjects);
    }
}
