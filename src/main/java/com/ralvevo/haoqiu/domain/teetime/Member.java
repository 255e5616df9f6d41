/*
 * A minimal selectable item holding an int id, a name and a checked flag. The flag starts false
 * and changes only through setChecked, so a list of these can carry selection state beside each
 * entry.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class Member implements Serializable {
    private boolean checked;
    private int id;
    private String name;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
