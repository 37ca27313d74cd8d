/*
 * String constants naming data fields: an item's unique id, parent id, title, image link, status
 * and active flag, plus an app entry's Sno, icon link, name and package name.
 */
package best.dp.and.status.utils;

public final class Keys {
    public static final String UNIQUE_ID ="UniqueId";
    public static final String PARENT_ID ="ParentId";
    public static final String TITLE ="Title";
    /**
     * The constant is named URL, but its value is ImageUrl.
     */
    public static final String URL ="ImageUrl";
    public static final String STATUS ="Status";
    public static final String IS_ACTIVE ="IsActive";

    public static final String App_SNO ="Sno";
    public static final String App_ICON_URL ="AppIconUrl";
    public static final String App_NAME ="AppName";
    public static final String App_PACKAGE_NAME ="AppPackageName";
}
