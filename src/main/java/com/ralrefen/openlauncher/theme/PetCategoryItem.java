/*
 * A Serializable named group of PetApiItem entries. Both fields start empty and can only be read,
 * because nothing in this class sets them.
 */
package com.ralrefen.openlauncher.theme;

import java.io.Serializable;
import java.util.ArrayList;

public class PetCategoryItem implements Serializable {
    private String name = "";
    private ArrayList<PetApiItem> list_themes = new ArrayList<>();

    public ArrayList<PetApiItem> getList_themes() {
        return list_themes;
    }

    public String getName() {
        return name;
    }
}
