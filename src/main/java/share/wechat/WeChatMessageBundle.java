/*
 * Flattens a WeChatMessage into a Bundle under "_wxobject_" keys. The four base fields are always
 * written. A media object, when present, adds its type identifier and then serializes its own
 * fields into the same bundle.
 */
package share.wechat;

import android.os.Bundle;

import sdk.share.v1.wechat.message.WeChatMessage;

public class WeChatMessageBundle {
   public static Bundle toBundle(WeChatMessage message) {
      Bundle bundle = new Bundle();
      bundle.putInt("_wxobject_sdkVer", message.sdkVer);
      bundle.putString("_wxobject_title", message.title);
      bundle.putString("_wxobject_description", message.description);
      bundle.putByteArray("_wxobject_thumbdata", message.thumbData);
      if(message.mediaObject != null) {
         bundle.putString("_wxobject_identifier_", "com.tencent.mm.sdk.openapi." + message.mediaObject.getIdentifier());
         message.mediaObject.serialize(bundle);
      }

      return bundle;
   }
}
