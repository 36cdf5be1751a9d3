package ElvaLio;

public class ComInfo
{
    /**
     * The image paths below are joined once at class load, so changing this prefix later does not
     * move them.
     */
    static String imgDir_loc = "images/";

    public static String strSmallLogoLoc = imgDir_loc + "small_logo.gif";
    public static String strLargeLogoLoc = imgDir_loc + "large_logo.gif";
    public static String strBrandImgLoc = imgDir_loc + "brand_img.gif";    

    public static String strSoftwareTitle = "RaidCare Java Client";
    public static String strVersion = "2.2.1";
    public static String strCompanyTitle = "Copyright(C) Example Storage Corp. 2002 - 2004";
}
