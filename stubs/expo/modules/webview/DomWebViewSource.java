// Stand-in for Expo DomWebViewSource: the record holding a DOM WebView's source uri.
package expo.modules.webview;

public class DomWebViewSource {
  public String uri;

  public String getUri() {
    return uri;
  }
}
