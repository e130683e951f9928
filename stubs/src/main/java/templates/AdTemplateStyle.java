// Stand-in for the native-ad template's style (nothing is read from it).
package templates;

public final class AdTemplateStyle {
}
