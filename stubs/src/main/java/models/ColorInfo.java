// Stand-in for the colour dialog library's picked colour: hex code without '#', e.g. "FF0000".
package models;

public final class ColorInfo {
    public final String hexCode;

    public ColorInfo(String hexCode) {
        this.hexCode = hexCode;
    }
}
