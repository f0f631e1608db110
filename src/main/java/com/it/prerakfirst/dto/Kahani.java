/*
 * A mutable row holder. DataBaseHelper sets id and title, and story only for full queries. fav and
 * adView keep their defaults, false and 0, until they are set.
 */
package com.it.prerakfirst.dto;

/**
 * One story row. adView is the list's view type: 1 marks an ad placeholder, 0 a story.
 */
public class Kahani {

    private int id;
    private String title;
    private String story;
    /**
     * Not a table column; readStories never sets it, so it starts false.
     */
    private boolean fav;
    /**
     * The default 0 means a story row, so rows read from the database count as stories.
     */
    private int adView;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public int getAdView() {
        return adView;
    }

    public void setAdView(int adView) {
        this.adView = adView;
    }
}
