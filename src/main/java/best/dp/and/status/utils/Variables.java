/*
 * Shared constants and mutable static state: request addresses built from one base, string
 * constants for text style choices, a first-time flag and a bitmap slot that any code in the
 * process can read or replace.
 */
package best.dp.and.status.utils;

import android.graphics.Bitmap;

public final class Variables {
    public static final String DP = "Dp";
    public static final String PARENT_ID ="ParentId";
    public static final String STATUS ="Status";
    /**
     * Mutable and static, so any change is seen app-wide until the process ends.
     */
    public static boolean isFirstTime =true;
    public static Bitmap savedBitmap=null;

    public static String BASE_URL = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec?id=YOUR_SHEET_ID&sheet=";
    /**
     * Built once when the class loads, by appending a sheet name to the trailing sheet= of
     * BASE_URL to give ...sheet=Dp. Reassigning BASE_URL later does not update DP_URL or
     * STATUS_URL.
     */
    public static String DP_URL = BASE_URL+DP;
    public static String STATUS_URL = BASE_URL+STATUS;
    public static String MORE_APPS_URL ="https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec?id=YOUR_MORE_APPS_SHEET_ID&sheet=moreApps";

    public static final String TEXT = "text";
    public static final String FILE_PATH = "File Path";
    public static final String SELECTED_CATEGORY = "Category";
    public static final String SELECTED_ITEM = "Position";
    public static final String TEXT_STYLE = "Text Style";
    public static final String TYPEFACE = "Typeface";
    public static final String NORMAL = "Normal";
    public static final String BOLD = "Bold";
    public static final String ITALIC = "Italic";
    public static final String COLOR = "color";
    public static final String FONT_SIZE = "Font Size";
    public static final String STRIKE_THROUGH = "strike";
    public static final String UNDER_LINE = "underLine";
    public static final String FRAG_NAME = "FragName";
}
