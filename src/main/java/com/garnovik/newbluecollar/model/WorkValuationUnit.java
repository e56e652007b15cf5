/*
 * Pairs a unit name with a selection flag: the constructor sets both, setters change them
 * afterwards, and Serializable lets instances go through Java serialization.
 */
package com.garnovik.newbluecollar.model;

import java.io.Serializable;

public class WorkValuationUnit implements Serializable {

    private boolean select;
    private String unitName;

    public WorkValuationUnit(boolean select, String unitName) {
        this.select = select;
        this.unitName = unitName;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
