/*
 * Generic response envelope holding code, message and requestId around a payload of type T.
 * CODE_SUCCESS is the code string "00".
 */
package com.garnovik.newbluecollar.model;

public class BaseModel<T> {
    public static final String CODE_SUCCESS = "00";
    public String code;
    public T data;
    public String message;
    public String requestId;
}
