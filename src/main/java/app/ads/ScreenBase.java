/*
 * Abstract AppContext subclass that adds no members of its own.
 */
package app.ads;

import base.AppContext;

public abstract class ScreenBase extends AppContext {

}
