/*
 * Turns the saved app data text into Application objects, one per array element, keeping each
 * element's title string. Parsing stops at the first JSONException and returns the list built so
 * far, so callers never see that exception.
 */
package com.it.prerakfirst.dao;

import android.content.Context;

import com.it.prerakfirst.dto.Application;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app data saved from the server: a JSON array of objects with a "title".
 */
public class ServerDAO {

    private Context context;

    public ServerDAO(Context context) {
        this.context = context;
    }

    /**
     * Returns the entries in array order; a malformed response gives the entries read before it.
     */
    public List<Application> parseAppData(String response) {
        List<Application> applicationList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                // An element that is not an object, or that has no title, throws here; e.g.
                // [{"title":"A"},{}] yields one entry, A.
                applicationList.add(new Application(jsonArray.getJSONObject(i).getString("title")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return applicationList;
    }
}
