/*
 * Holds the int values that Category copies into its type array. Each Alt field equals its plain
 * counterpart; for example, iconOneAlt and iconOne are both 1. The fields are not final, so
 * Category captures whatever values they hold when it initializes.
 */
package ellara.com.englishdp.model;

public class ResIds {

    public static int iconTwo = 2;

    public static int iconOne = 1;

    public static int iconFour = 4;

    public static int iconThree = 3;

    public static int iconFive = 5;

    public static int iconSeven = 7;

    public static int iconSix = 6;

    public static int iconEight = 8;

    public static int iconNine = 9;

    public static int iconThirteen = 13;

    public static int iconFourteen = 14;

    public static int iconTen = 10;

    public static int iconTwelve = 12;

    public static int iconEleven = 11;

    public static int iconSevenAlt = 7;

    public static int iconSixAlt = 6;

    public static int iconFourAlt = 4;

    public static int iconThreeAlt = 3;

    public static int iconOneAlt = 1;

    public static int iconEightAlt = 8;

    public static int iconNineAlt = 9;

    public static int iconFiveAlt = 5;
}
