/*
 * Parcelable creator that rebuilds TwitterAuthConfig objects from a Parcel. The raw-typed
 * createFromParcel and newArray delegate to typed helpers, which build the config from the parcel
 * and allocate arrays of the requested size.
 */
package app.share.twitter;

import android.os.Parcel;
import android.os.Parcelable;

import cn.jiguang.share.twitter.TwitterAuthConfig;

public final class TwitterAuthConfigCreator implements Parcelable.Creator {
    public TwitterAuthConfig createConfig(Parcel in) {
        return new TwitterAuthConfig(in, null);
    }

    public TwitterAuthConfig[] newConfigArray(int size) {
        return new TwitterAuthConfig[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createConfig(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newConfigArray(size);
    }
}
