/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package com.ralrefen.openlauncher.model;

public abstract class ModelMarkerF {
}
