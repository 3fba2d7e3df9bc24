/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.ralrefen.openlauncher.service;

public abstract class ServiceStateHolder {}
