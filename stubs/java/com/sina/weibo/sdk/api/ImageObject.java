package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the Weibo SDK's image of a message (the SDK is not served): a file path or the
 * image's bytes, handed to the Weibo app in a bundle.
 */
public class ImageObject implements Parcelable {
    public String imagePath;
    public byte[] imageData;

    public ImageObject() {
    }

    protected ImageObject(Parcel in) {
        imagePath = in.readString();
        imageData = in.createByteArray();
    }

    /** Takes the bitmap as JPEG bytes. */
    public void setImageObject(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
        imageData = output.toByteArray();
    }

    /** The image's path and size as JSON, the form the Weibo app reads beside the parcel. */
    public String toExtraMediaString() {
        try {
            return new JSONObject().put("imagePath", imagePath)
                    .put("imageSize", imageData == null ? 0 : imageData.length).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
        dest.writeByteArray(imageData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageObject> CREATOR = new Creator<ImageObject>() {
        @Override
        public ImageObject createFromParcel(Parcel in) {
            return new ImageObject(in);
        }

        @Override
        public ImageObject[] newArray(int size) {
            return new ImageObject[size];
        }
    };
}
