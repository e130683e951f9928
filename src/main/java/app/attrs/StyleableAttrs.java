package app.attrs;

/**
 * Each id's position in this array is the index used when reading the obtained attributes.
 */
public abstract class StyleableAttrs {

    /**
     * Attribute ids of a styleable, in index order.
     */
    public static final int[] attributeIds = new int[] {
            16842948, 16842987, 16842993, 2130969088, 2130969089, 2130969090, 2130969091,
            2130969092, 2130969258, 2130969594, 2130969668, 2130969683
    };
}
