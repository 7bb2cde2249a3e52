/*
 * Builds the list of image tiles from two parallel static arrays. Each title is paired with the
 * drawable resource at the same index, and that index is stored as the tile's position. createAll
 * returns a new list on every call. Every tile is enabled except positions 0, 11 and 22, which are
 * "Status", "Jokes" and "Shayari".
 */
package ellara.com.englishdp.model;

import com.parthsofttech.vajatumho.R;

import java.util.ArrayList;
import java.util.List;

public class DpImage {

    private int imageRes;

    private int position;

    private String title;

    private boolean enabled;


    /**
     * createAll reads this array by the loop over titles.length, so it must be at least as long as
     * titles; both hold 31. The same drawable can appear at several positions, for example
     * attitude.
     */
    private static int[] imageResources = {
            R.drawable.attitude,R.drawable.attitude, R.drawable.best_status, R.drawable.friendship, R.drawable.bewafa,R.drawable.dard,
            R.drawable.breakup, R.drawable.broken_heart,R.drawable.family, R.drawable.dekh_pagali,R.drawable.birthday, R.drawable.attitude,
            R.drawable.hindi_jokes,R.drawable.desi, R.drawable.kamine_dost, R.drawable.miya_biwi, R.drawable.santa_banta,
            R.drawable.teacher_student,R.drawable.pachka,R.drawable.hindi_baba, R.drawable.doctor_patient, R.drawable.masum_biwi,
            R.drawable.attitude,R.drawable.love, R.drawable.attitude, R.drawable.ishq, R.drawable.friendship, R.drawable.bewafa,R.drawable.dard,
            R.drawable.gazal,R.drawable.gila_shikwa};

    /**
     * Example: position 12 yields the title "Hindi Jokes", the drawable R.drawable.hindi_jokes and
     * position 12. Reordering this array pairs titles with other drawables and moves the disabled
     * slots at 0, 11 and 22 onto other titles.
     */
    private static String[] titles = {
            "Status","Attitude","Best Status", "Friendship","Bewafa", "Dard", "Break-Up","Broken Heart","Family","Dekh-Pagali",
            "Birthday","Jokes","Hindi Jokes",  "Desi","Kamine Dost","Miya-Bivi", "Santa-Banta",
            "Teacher-Student","Pachka Jokes","Hindi Baba", "Doctor-Patient","Masum Biwi","Shayari","Love","Attitude", "Ishq","Dosti-Yari",
            "Bewfai", "Dardbhari", "Gazal","Gilla-Shikva" };


    public static List<DpImage> createAll() {
        List<DpImage> list = new ArrayList<DpImage>();
        for (int i = 0; i < titles.length; i++) {
            DpImage dpImage = new DpImage();
            dpImage.setImageRes(imageResources[i]);
            dpImage.setTitle(titles[i]);
            // Because position equals the loop index, it also matches the tile's place in the
            // returned list.
            dpImage.setPosition(i);
            dpImage.setEnabled(true);

            if (i == 0 || i == 11 || i == 22) {
                dpImage.setEnabled(false);
            }

            list.add(dpImage);
        }
        return list;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
