/*
 * Robolectric test of what a PlatActionListener hears when a text share to WeChat goes through
 * JShareInterface but no acceptable WeChat package exists. Shares records each callback as a
 * string in heard. installWeChat registers a com.tencent.mm PackageInfo carrying the given
 * signature in Robolectric's package manager, and it is public and static, so other test classes
 * can use it with TENCENT_CERT. The test shares twice, first with no such package and then with
 * one under a different signature. Both attempts must give the same error and start no activity.
 */
package share.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.wechat.Wechat;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Shares;

/**
 * What the listener of a share hears through JShareInterface (the comment screen's share itself is in
 * CommentNewsActivityTest): WeChat missing, or a package of its name signed by someone else.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {
    /** The certificate WeChatApi accepts the com.tencent.mm package under. */
    public static final String TENCENT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private final Application app = RuntimeEnvironment.getApplication();
    private final Shares shares = new Shares();
    /**
     * heard is the Shares instance's own list, not a copy, so callbacks that arrive after
     * construction show up here.
     */
    private final List<String> heard = shares.heard;

    private void share(String platform) {
        // Share type 1 with only a text; whatever the listener hears is appended to heard in
        // arrival order.
        shares.share(platform, Shares.params(1, "Text"));
    }

    /** A package named as WeChat's, signed with that certificate. */
    public static void installWeChat(String certificate) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Signature(String) takes the certificate as hex text, so "3082" below yields a signature
        // that differs from TENCENT_CERT.
        weChat.signatures = new Signature[]{new Signature(certificate)};
        // installPackage makes the package visible to package-manager lookups made later in the
        // same test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void withoutWeChatTheListenerHearsItIsNotInstalled() {
        share(Wechat.Name);
        // A package of that name signed by someone else is not WeChat either.
        installWeChat("3082");
        // This second attempt runs after the differently signed package is installed, so it
        // exercises the signature check rather than the missing package.
        share(Wechat.Name);

        // Action 9 followed by SHARE_FAIL's code and the SDK's message; both attempts must produce
        // exactly this string, and nothing else may be heard.
        String notInstalled = "error 9 " + ErrorCodeEnum.SHARE_FAIL.getCode() + " not found wexin app";
        assertEquals(List.of(notInstalled, notInstalled), heard);
        // null means neither attempt launched any screen from the application context.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
