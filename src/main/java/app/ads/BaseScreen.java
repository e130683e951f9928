/*
 * Abstract AppContext subclass that adds only a constant state value of 0.
 */
package app.ads;

import base.AppContext;

public abstract class BaseScreen extends AppContext {

    public static final int defaultState = 0;

}
