/*
 * Holds a name with a count and a selected flag. The count defaults to 0 and selected to false
 * when a constructor omits them, and nothing here changes them afterwards.
 */
package app.device;

public class LabeledCount {
    private String name;
    private int count = 0;
    private boolean selected = false;

    public LabeledCount(String name) {
        this.name = name;
    }

    public LabeledCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public LabeledCount(String name, boolean selected, int count) {
        this.name = name;
        this.selected = selected;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }
}
