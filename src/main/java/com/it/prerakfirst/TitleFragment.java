/*
 * Lists every story title from the local database in a RecyclerView through CustomAdapter, after
 * flagging the titles whose ids are in the saved favorites set. initView calls getValue first,
 * because the adapter is built from the list that getValue fills.
 */
package com.it.prerakfirst;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.it.prerakfirst.adapter.CustomAdapter;
import com.it.prerakfirst.dao.DataBaseHelper;
import com.it.prerakfirst.dto.Kahani;
import com.it.prerakfirst.utils.AppSession;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public class TitleFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * Static, so every instance of this fragment shares it, and each onCreateView replaces it with
     * the newly inflated view.
     */
    private static View view;
    private List<Kahani> arrayList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.title_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        getValue();
        CustomAdapter customAdapter = new CustomAdapter(getActivity(), this, arrayList);
        recyclerView.setAdapter(customAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        customAdapter.notifyDataSetChanged();
    }

    private void getValue() {
        try {
            DataBaseHelper dbh = new DataBaseHelper(getActivity());
            dbh.openDataBase();
            // On IOException the list stays unset and the favorites loop below reads it anyway.
            arrayList = dbh.getAllTitles();
            dbh.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppSession appSession = new AppSession(getContext());
        // Favorites are kept as string ids, so each numeric id is turned into a string before the
        // lookup: id 12 is flagged when the set holds "12".
        Set<String> favIds = appSession.getFavIds();

    // A null set flags nothing, and every title keeps its default favorite state.
    if (favIds != null) {
      for (int i = 0; i < arrayList.size(); i++) {
          String n = Integer.toString(arrayList.get(i).getId());
        if (favIds.contains(n)) {
          Kahani kahani = arrayList.get(i);
         kahani.setFav(true);
          arrayList.set(i,kahani);
         }
     }
    }
    }
}
