/*
 * Abstract type that adds no members to AuthWebViewClient.
 */
package d.b.v1.a.login;

import share.sdk.v1.core.ui.AuthWebViewClient;

public abstract class BaseAuthPage extends AuthWebViewClient {
}
