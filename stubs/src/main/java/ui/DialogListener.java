// Stand-in for a library dialog callback.
package ui;

public interface DialogListener {
    void onDismiss();
}
