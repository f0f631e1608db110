/*
 * Holds one app title from the saved app data; only the constructor sets it.
 */
package com.it.prerakfirst.dto;

/**
 * An app entry of the saved app data.
 */
public class Application {

    private String title;

    public Application(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
