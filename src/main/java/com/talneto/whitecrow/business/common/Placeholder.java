/*
 * Declares an empty public class with no fields or methods.
 */
package com.talneto.whitecrow.business.common;

public class Placeholder {
}
