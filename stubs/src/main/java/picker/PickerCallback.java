// Stand-in for the colour picker library's callback marker interface.
package picker;

public interface PickerCallback {
}
