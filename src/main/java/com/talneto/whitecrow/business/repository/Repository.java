/*
 * Declares no members, so an instance has only Object's behaviour.
 */
package com.talneto.whitecrow.business.repository;

public class Repository {
}
