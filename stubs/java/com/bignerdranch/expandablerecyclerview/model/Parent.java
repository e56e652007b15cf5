package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

/**
 * Stand-in for the expandable-list library's parent item (its served build is on the old support
 * library): a row that holds child rows.
 */
public interface Parent<C> {
    List<C> getChildList();

    boolean isInitiallyExpanded();
}
