package base;

/** Empty superclass of the app.options.* option holders. */
public abstract class BaseOption {
}
