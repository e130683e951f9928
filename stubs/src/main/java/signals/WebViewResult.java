// Stand-in for the ad SDK's webview initialization result (nothing is read from it).
package signals;

public final class WebViewResult {
}
