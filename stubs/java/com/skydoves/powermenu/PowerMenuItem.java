// Stand-in for PowerMenu's PowerMenuItem (com.skydoves.powermenu): one menu row, a title and whether it is selected.
package com.skydoves.powermenu;

public class PowerMenuItem {

    private final String title;
    private final boolean isSelected;

    public PowerMenuItem(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }

    public String getTitle() {
        return title;
    }

    boolean isSelected() {
        return isSelected;
    }
}
