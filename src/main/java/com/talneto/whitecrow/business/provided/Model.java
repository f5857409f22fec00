/*
 * Empty class with only a public no-argument constructor; it carries no data.
 */
package com.talneto.whitecrow.business.provided;

public class Model {
    public Model() {
    }
}
