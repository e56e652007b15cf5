/*
 * Parcelable creator that rebuilds AccessTokenInfo objects from a Parcel. The untyped
 * createFromParcel and newArray overrides only delegate to the typed createInfo and newInfoArray
 * helpers.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.jiguang.share.android.model.AccessTokenInfo;

public final class AccessTokenInfoCreator implements Parcelable.Creator {

    public AccessTokenInfo createInfo(Parcel parcel) {
        return new AccessTokenInfo(parcel);
    }


    public AccessTokenInfo[] newInfoArray(int i) {
        return new AccessTokenInfo[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // The returned array has i slots, all null, which the Parcelable machinery then fills.
        return newInfoArray(i);
    }
}
