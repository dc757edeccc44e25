/*
 * Shows CardItem objects from the public items list as home cards inflated from
 * R.layout.card_home, and passes the adapter position of a tapped card to clickListener. Callers
 * fill items and set clickListener; each holder looks up its three views once, so binding only
 * sets text, images and icon visibility.
 */
package com.drabenor.cactus.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenor.cactus.R;

import java.util.ArrayList;

public final class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {
    /**
     * Callers change this list directly and must notify the adapter for the list to show the
     * change.
     */
    public final ArrayList<CardItem> items = new ArrayList<>();
    public CardClickListener clickListener;
    final LayoutInflater inflater;

    public CardAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(this.inflater.inflate(R.layout.card_home, parent, false));
    }

    @Override
    public final void onBindViewHolder(CardHolder holder, int position) {
        CardItem item = this.items.get(position);
        holder.title.setText(item.title);
        holder.image.setImageResource(item.image);
        // Only a wide card has an icon beside its thumbnail.
        holder.icon.setVisibility(item.small ? View.GONE : View.VISIBLE);
        // A small card's icon is 0 here, set on a view that is already gone.
        holder.icon.setImageResource(item.icon);
    }

    public final class CardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title;
        final ImageView image;
        final ImageView icon;

        CardHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.title);
            this.image = (ImageView) view.findViewById(R.id.image);
            this.icon = (ImageView) view.findViewById(R.id.icon);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // clickListener has to be set before any card is tapped; the position is read at tap
            // time, so it follows later moves.
            CardAdapter.this.clickListener.onHomeCardClick(getAdapterPosition());
        }
    }
}
