/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.ralrefen.openlauncher.theme;

public abstract
class ThemeBase {}
