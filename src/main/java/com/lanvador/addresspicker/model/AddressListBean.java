/*
 * Node of an address tree: each node has a display label, a value, a list of child nodes, a leaf
 * flag and a selection flag. It is Serializable so that a picked node, together with its children,
 * can travel in an Intent as an extra.
 */
package com.lanvador.addresspicker.model;

import java.io.Serializable;
import java.util.List;

public class AddressListBean implements Serializable {

    private List<AddressListBean> children;

    private String label;

    private boolean isLeaf;

    private String value;

    private boolean select;

    public List<AddressListBean> getChildren() {
        return children;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isLeaf() {
        return isLeaf;
    }

    public boolean isSelect() {
        return select;
    }

    public void setChildren(List<AddressListBean> children) {
        this.children = children;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLeaf(boolean leaf) {
        isLeaf = leaf;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
