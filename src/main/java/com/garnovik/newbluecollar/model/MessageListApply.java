/*
 * Paging and sort query; with no annotations Gson uses the field names as keys, and unset ints
 * send 0.
 */
package com.garnovik.newbluecollar.model;

public class MessageListApply {

    public int current ;
    public String queryFilter;
    public int size ;
    public String sortField;
    public String sortOrder;
}
