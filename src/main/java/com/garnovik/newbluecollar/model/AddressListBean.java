/*
 * Recursive tree node with a display label, a value, a list of child nodes of the same type, a
 * leaf flag and a selection flag. It is Serializable, so a whole subtree can travel in one Intent
 * or Bundle.
 */
package com.garnovik.newbluecollar.model;

import java.io.Serializable;
import java.util.List;

public class AddressListBean implements Serializable {
    /**
     * Stored separately from children, so this class does not check that a leaf has no children.
     */
    private boolean isLeaf;
    private String label;
    private String value;
    /**
     * Stays null until set; the getter returns the stored list itself.
     */
    private List<AddressListBean> children;
    private boolean select;

    public boolean isLeaf() {
        return isLeaf;
    }

    public void setLeaf(boolean leaf) {
        isLeaf = leaf;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<AddressListBean> getChildren() {
        return children;
    }

    public void setChildren(List<AddressListBean> children) {
        this.children = children;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
