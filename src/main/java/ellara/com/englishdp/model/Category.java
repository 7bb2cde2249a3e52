/*
 * Builds the fixed category list from two parallel static arrays. Each label in names is paired
 * with the int at the same position in iconIndices, which becomes its type. createAll returns a
 * new list on every call. Every entry starts enabled except positions 0, 4 and 19, which hold
 * "Whats App SMS", "Hindi DP Images" and "English DP Images".
 */
package ellara.com.englishdp.model;

import java.util.ArrayList;
import java.util.List;

public class Category {

    private String name;

    private int type;

    private boolean enabled;


    /**
     * Order matters because createAll uses each position both to pick the type and to decide which
     * entries are disabled. Inserting or removing a label shifts every later pairing and moves the
     * disabled slots onto other labels.
     */
    private static String[] names = {
            "Whats App SMS",
            "Shayari",
            "Jokes",
            "Status",
            "Hindi DP Images",
            "Love",
            "Jokes",
            "Shayari",
            "Status",
            "Friendship",
            "Sad",
            "Good Morning",
            "Good Night",
            "Inspire",
            "Quotes",
            "Birthday",
            "Funny",
            "Sports",
            "Bollywood",
            "English DP Images",
            "Love",
            "Attitude",
            "Life",
            "Sad",
            "Friendship",
            "Suceess",
            "Cool",
            "Motivational",};

    /**
     * createAll indexes this array by the loop over names, so it must be at least as long as names
     * or an ArrayIndexOutOfBoundsException is thrown; both hold 28. The ResIds values are boxed
     * into this array when Category initializes. Example: position 5 ("Love") gets iconTwo, which
     * is 2.
     */
    private static Integer[] iconIndices = {0, 3, 1, 16,
            1, ResIds.iconTwo, ResIds.iconOne, ResIds.iconFour,
            ResIds.iconThree, ResIds.iconFive, ResIds.iconSeven,
            ResIds.iconEight, ResIds.iconNine, ResIds.iconSix,
            ResIds.iconTen, ResIds.iconThirteen, ResIds.iconFourteen,
            ResIds.iconTwelve, ResIds.iconEleven, 2, ResIds.iconOneAlt, ResIds.iconSevenAlt, ResIds.iconThreeAlt,
            ResIds.iconNineAlt, ResIds.iconFourAlt, ResIds.iconFiveAlt, ResIds.iconSixAlt, ResIds.iconEightAlt};

    public static List<Category> createAll() {
        List<Category> list = new ArrayList<Category>();
        for (int i = 0; i < names.length; i++) {
            Category category = new Category();
            category.setName(names[i]);
            category.setType(iconIndices[i]);
            category.setEnabled(true);

            if (i == 0 || i == 4 || i == 19) {
                category.setEnabled(false);
            }

            list.add(category);
        }
        return list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
