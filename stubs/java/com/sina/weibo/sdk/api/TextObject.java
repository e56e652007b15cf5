package com.sina.weibo.sdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Weibo SDK's text of a message (the SDK is not served): the text and the link it
 * opens, handed to the Weibo app in a bundle.
 */
public class TextObject implements Parcelable {
    public String text;
    public String actionUrl;

    public TextObject() {
    }

    protected TextObject(Parcel in) {
        text = in.readString();
        actionUrl = in.readString();
    }

    /** The message's fields as JSON, the form the Weibo app reads beside the parcel. */
    public String toExtraMediaString() {
        try {
            return new JSONObject().put("text", text).put("actionUrl", actionUrl).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(actionUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TextObject> CREATOR = new Creator<TextObject>() {
        @Override
        public TextObject createFromParcel(Parcel in) {
            return new TextObject(in);
        }

        @Override
        public TextObject[] newArray(int size) {
            return new TextObject[size];
        }
    };
}
