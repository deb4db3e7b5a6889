/*
 * Empty marker interface; implementing it adds no members.
 */
package com.ixvafen.ems_AndroidTest.persistence;

@SuppressWarnings("unused")
public interface Persistable {
}
