/*
 * Lets the site in the WebView report its sign-in and sign-out to the push registrar, as the
 * JavaScript object BrandedPushBridge.
 */
package unnamed;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public final class WebViewBridge {
   public static final String NAME = "BrandedPushBridge";
   private final WebView webView;
   private final NativePushManager manager;

   public WebViewBridge(WebView webView, NativePushManager manager) {
      this.webView = webView;
      this.manager = manager;
      bind();
   }

   public void bind() {
      this.webView.addJavascriptInterface(this, NAME);
   }

   public void release() {
      this.webView.removeJavascriptInterface(NAME);
   }

   /** A signed-in site member: the session token the app's API exchanges for a member session. */
   @JavascriptInterface
   public void signIn(String sessionToken) {
      this.manager.pushRegistrar.signIn(sessionToken, false);
   }

   /** A signed-in app user whose device gets its own key binding, registered with this bearer token. */
   @JavascriptInterface
   public void signInDevice(String bearerToken) {
      this.manager.pushRegistrar.signIn(bearerToken, true);
   }

   @JavascriptInterface
   public void signOut() {
      this.manager.pushRegistrar.signOut();
   }
}
