/*
 * SeeResumeFragment builds one per lookup from the post id and its own user id, and only does so
 * when both are present.
 */
package com.garnovik.newbluecollar.model;

/**
 * 查询某条信息是否已被某个用户收藏（queryCollection）。经 FieldMapper 转成查询参数，字段名就是参数名，
 * 与收藏请求 CollectionApply 的字段同名。
 */
public class QueryCollectionApply {
    /**
     * 被收藏的信息 id（招聘或求职信息）
     */
    public String workHuntingId;
    /**
     * 收藏人的用户 id
     */
    public String operationCollectionUserId;

    public QueryCollectionApply(String workHuntingId, String operationCollectionUserId) {
        this.workHuntingId = workHuntingId;
        this.operationCollectionUserId = operationCollectionUserId;
    }
}
