/*
 * Parcelable creator that rebuilds TwitterAuthToken objects from a Parcel; the raw
 * createFromParcel and newArray overrides forward to the typed createToken and newTokenArray.
 */
package share.tweet;

import android.os.Parcel;
import android.os.Parcelable;

import cn.jiguang.share.twitter.data.TwitterAuthToken;

public final class TwitterAuthTokenCreator implements Parcelable.Creator {
   public TwitterAuthToken createToken(Parcel parcel) {
      return new TwitterAuthToken(parcel, null);
   }

   public TwitterAuthToken[] newTokenArray(int size) {
      return new TwitterAuthToken[size];
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      return this.createToken(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return this.newTokenArray(size);
   }
}
