package model;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

// A category of the App Library (ids 0..9 Play categories, 100 recently installed, 101 most used).
public class AppCategory {

    private final int id;
    private String name;
    private int iconRes;
    private final ArrayList<App> apps = new ArrayList<>();

    // a stored category: its name comes from the database
    public AppCategory(int id) {
        this(id, Application.getInstance().getDatabase().getCategoryName(id));
    }

    public AppCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // drawable of the category (0 = none)
    public int getIconRes() {
        return iconRes;
    }

    public ArrayList<App> getApps() {
        return apps;
    }
}
