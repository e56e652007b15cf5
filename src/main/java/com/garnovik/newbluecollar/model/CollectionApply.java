/*
 * Request body for a collection action. All four values are Strings, including delFlag. With no
 * SerializedName annotations, Gson writes each field under its own name.
 */
package com.garnovik.newbluecollar.model;

public class CollectionApply {
    public CollectionApply(String delFlag, String operationCollectionUserId, String workHuntingId, String collectionType) {
        this.delFlag = delFlag;
        this.operationCollectionUserId = operationCollectionUserId;
        this.workHuntingId = workHuntingId;
        this.collectionType = collectionType;
    }

    public String delFlag;
    public String operationCollectionUserId;
    public String workHuntingId;
    public String collectionType;
}
