/*
 * Holds one public constant array of three int attribute values.
 */
package app.ads;

public abstract class ThemeAttributes {
    public static final int[] themeAttributes = {2130969338, 2130969595, 2130969725};
}
