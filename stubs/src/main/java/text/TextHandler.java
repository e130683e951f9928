// Stand-in for a library text callback.
package text;

public interface TextHandler {
    boolean handleText(String text);
}
