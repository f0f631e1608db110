/*
 * Shows the user's saved favourite stories as a vertical list. When the view is ready,
 * onViewCreated finds the RecyclerView and calls initView. initView reads the favourite id strings
 * from AppSession, turns them into integers and sorts them in ascending order. It then looks each
 * id up through DataBaseHelper and hands the resulting Kahani items to a FavoritAdapter. The list
 * is rebuilt from storage every time the view is created.
 */
package com.it.prerakfirst;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.it.prerakfirst.adapter.FavoritAdapter;
import com.it.prerakfirst.dao.DataBaseHelper;
import com.it.prerakfirst.dto.Kahani;
import com.it.prerakfirst.utils.AppSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FavoriteFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Ids come back from AppSession as strings; when this is null, no rows are built and no
     * adapter is attached.
     */
    private Set<String> favIds;
    private FavoritAdapter favoritAdapter;
    /**
     * Scratch values filled from each favourite's cursor row and then copied into a new Kahani.
     */
    private String title;
    private int id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorite_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view_fav);
        initView();
    }

    private void initView() {
        try {
            List<Kahani> arrayList = new ArrayList<>();

            AppSession appSession = new AppSession(getContext());
            favIds = appSession.getFavIds();
            DataBaseHelper dbh = new DataBaseHelper(getActivity());
            // The database must be opened before any getFavData call; if opening throws
            // IOException, the catch below leaves the fragment without an adapter.
            dbh.openDataBase();

            ArrayList<Integer> ids = new ArrayList<>();
            if (favIds != null) {
                for (String favId : favIds) {
                    // A non-numeric id throws NumberFormatException, which the IOException handler
                    // does not catch.
                    int i = Integer.parseInt(favId);
                    ids.add(i);
                }
                // Bubble sort into ascending id order, so the list does not depend on the set's
                // iteration order; each pass pushes the largest remaining id to the end, e.g.
                // [5,2,9] becomes [2,5,9] in the first pass.
                for (int i = 0; i < ids.size(); i++) {
                    for (int j = 1; j < (ids.size() - i); j++) {
                        if (ids.get(j - 1) > ids.get(j)) {
                            int temp = ids.get(j - 1);
                            ids.set(j - 1, ids.get(j));
                            ids.set(j, temp);
                        }
                    }
                }
                for (int i = 0; i < ids.size(); i++) {
                    Cursor cursor = dbh.getFavData(ids.get(i));
                    // When a lookup returns several rows, only the last row's title and id are
                    // kept.
                    while (cursor.moveToNext()) {
                        title = cursor.getString(cursor.getColumnIndex("title"));
                        id = cursor.getInt(cursor.getColumnIndex("id"));
                    }
                    cursor.close();
                    Kahani kahani = new Kahani();
                    kahani.setTitle(title);
                    kahani.setId(id);
                    arrayList.add(kahani);
                }
            }
            // Closed once, after every lookup has finished.
            dbh.close();
            if (favIds != null) {
                favoritAdapter = new FavoritAdapter(getActivity(), arrayList);
                recyclerView.setAdapter(favoritAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                favoritAdapter.notifyDataSetChanged();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
