/*
 * Lists the stories marked as favorite, each with its number in the full story list and a filled
 * star. onBindViewHolder fills a row and asks getItemPosition to look that number up in the
 * database. It also wires two clicks: the star removes the favorite from AppSession and from the
 * list, and the row opens the story through showFragment with type favorite. There are no ad rows,
 * so adapter positions and list indices match.
 */
package com.it.prerakfirst.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.prerakfirst.ActivityHome;
import com.it.prerakfirst.R;
import com.it.prerakfirst.StoryFragment;
import com.it.prerakfirst.dao.DataBaseHelper;
import com.it.prerakfirst.dto.Kahani;
import com.it.prerakfirst.utils.AppSession;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

public class FavoritAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds only favorite stories; the star click removes entries from this same list.
     */
    private List<Kahani> data;
    private LayoutInflater inflater;
    private Context context;
    private int value[];

    public FavoritAdapter(Context context, List<Kahani> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the story layout, since getItemViewType is not overridden.
        View view = inflater.inflate(R.layout.list_data, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        value = new int[data.size()];
        for (int i = 0; i < data.size(); i++) {
            value[i] = i;
        }
        final MyHolder myHolder = ((MyHolder) holder);
        final Kahani kahani = data.get(position);
        getItemPosition(myHolder, kahani);
        final String id = Integer.toString(kahani.getId());

        // The title number is the row's place in the favorites list, padded by the "00" format:
        // position 2 shows 03.
        int val = position + 1;

        DecimalFormat formatter = new DecimalFormat("00");
        String titleNo = formatter.format(val);
        myHolder.txtTitle.setText(titleNo + " " + kahani.getTitle());

        // Cycles through five heading backgrounds by position, with no API level check here.
        int positionval = position % 5;
        if (positionval == 0) {
            myHolder.txtTitle.setBackground(context.getResources().getDrawable(R.drawable.heading));
        } else if (positionval == 1) {
            myHolder.txtTitle.setBackground(context.getResources().getDrawable(R.drawable.heading02));
        } else if (positionval == 2) {
            myHolder.txtTitle.setBackground(context.getResources().getDrawable(R.drawable.heading03));
        } else if (positionval == 3) {
            myHolder.txtTitle.setBackground(context.getResources().getDrawable(R.drawable.heading04));
        } else if (positionval == 4) {
            myHolder.txtTitle.setBackground(context.getResources().getDrawable(R.drawable.heading05));
        }

        // Always the filled star, since every row is a favorite.
        myHolder.imageView.setImageResource(R.drawable.star);

        myHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppSession appSession = new AppSession(context);
                appSession.removeFavIds(id);
                // position is the value captured at bind time; notifyDataSetChanged rebinds all
                // rows, so every listener gets its new position after the removal.
                data.remove(position);
                notifyDataSetChanged();
            }
        });


        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putInt("id", kahani.getId());
                bundle.putString("type", "favorite");
                bundle.putString("title", kahani.getTitle());
                // Derived from the id rather than the row: id 7 sends number 6.
                bundle.putInt("number", kahani.getId() - 1);
                Fragment frag = new StoryFragment();
                frag.setArguments(bundle);
                showFragment(frag, "StoryFragment");

            }
        });

        setAnimation(myHolder.txtTitle, position);
    }

    /**
     * Opens the database on every bind and sets txtNo to the story's 1-based place in
     * getAllTitles, so a story third in that list shows 3. With no match, txtNo keeps whatever
     * text it already had.
     */
    private void getItemPosition(MyHolder myHolder, Kahani kahani) {
        DataBaseHelper dbh = null;
        try {
            dbh = new DataBaseHelper(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        dbh.openDataBase();
        List<Kahani> list = dbh.getAllTitles();
        dbh.close();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == kahani.getId()) {
                String no = Integer.toString(i + 1);
                myHolder.txtNo.setText(no);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView txtNo, txtTitle;
        CardView cardView;
        ImageView imageView;

        public MyHolder(View itemView) {
            super(itemView);
            txtNo = itemView.findViewById(R.id.txt_count);
            txtTitle = itemView.findViewById(R.id.txt_title);
            cardView = itemView.findViewById(R.id.card_view);
            imageView = itemView.findViewById(R.id.image);


        }
    }


    /**
     * Needs an ActivityHome context; it replaces the contents of liner_layout and adds the story
     * to the back stack.
     */
    private void showFragment(Fragment frag, String tag) {

        FragmentManager fragmentManager = ((ActivityHome) context).getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.liner_layout, frag);
        ft.addToBackStack(tag);
        ft.commit();
    }

    private void setAnimation(View viewToAnimate, int position) {

        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        viewToAnimate.startAnimation(animation);

    }

}
