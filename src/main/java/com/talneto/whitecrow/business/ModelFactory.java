/*
 * Returns a new Model instance on every createModel call, with no caching.
 */
package com.talneto.whitecrow.business;

import com.talneto.whitecrow.business.provided.Model;

public class ModelFactory {
    public Model createModel() {
        return new Model();
    }
}
