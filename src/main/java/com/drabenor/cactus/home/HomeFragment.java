/*
 * Builds the home screen as a grid of cards read from resource arrays, with optional small cards
 * placed ahead of the large ones, and pins a header view above the grid. onViewCreated fills
 * `cards`, copies it into the adapter and picks a span rule that looks items up in `cards` by
 * position, so both lists must keep the same order. Each onStart logs an analytics event and posts
 * a delayed drop-out animation of four header icons; onStop and onDestroy remove that pending
 * post. Card taps come back through onHomeCardClick, which maps the position to the Muzei settings
 * screen, a Play Store page or a link from string resources.
 */
package com.drabenor.cactus.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.drabenor.cactus.CactusApp;
import com.drabenor.cactus.R;
import com.drabenor.cactus.home.adapter.CardAdapter;
import com.drabenor.cactus.home.adapter.CardClickListener;
import com.drabenor.cactus.home.adapter.CardItem;
import com.drabenor.cactus.muzei.MuzeiSettings;
import com.drabenor.cactus.util.PackageUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

public final class HomeFragment extends Fragment implements CardClickListener {
    /**
     * Made again on every view creation; its click listener is this fragment.
     */
    CardAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Holds the same cards in the same order as the adapter, and the span lookup reads it by
     * adapter position.
     */
    final ArrayList<CardItem> cards = new ArrayList<>();
    /**
     * Both are replaced on each onStart; the pair lets onStop and onDestroy cancel the exact
     * runnable that was posted.
     */
    Handler handler;
    Runnable iconRunnable;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home_ad, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        CardItem item;
        int i;
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.recyclerView.setHasFixedSize(true);
        RecyclerViewHeader header = (RecyclerViewHeader) view.findViewById(R.id.header);
        TypedArray smallCards = getResources().obtainTypedArray(R.array.home_small_button_image);
        String[] smallTitles = getResources().getStringArray(R.array.home_small_title);
        TypedArray cardThumbs = getResources().obtainTypedArray(R.array.home_image);
        TypedArray cardIcons = getResources().obtainTypedArray(R.array.home_button_image);
        String[] titles = getResources().getStringArray(R.array.home_title);
        // The view is made again on the same fragment when it comes back from the back stack.
        this.cards.clear();
        // When the flag is 1, small cards come first in the list; getResourceId gives -1 for a
        // missing entry.
        if (getResources().getInteger(R.integer.home_small_cards) == 1) {
            for (i = 0; i < smallTitles.length; i++) {
                item = new CardItem(smallTitles[i], smallCards.getResourceId(i, -1));
                this.cards.add(item);
            }
        }
        // Large cards take title i, thumbnail i and button image i, so the three arrays are read
        // in step.
        for (i = 0; i < titles.length; i++) {
            this.cards.add(new CardItem(titles[i], cardThumbs.getResourceId(i, -1), cardIcons.getResourceId(i, -1)));
        }
        this.adapter = new CardAdapter(getActivity());
        // The adapter gets its own copy of the cards, and notifyDataSetChanged makes it redraw
        // from that copy.
        this.adapter.items.clear();
        this.adapter.items.addAll(this.cards);
        this.adapter.notifyDataSetChanged();
        if (getResources().getInteger(R.integer.home_small_cards) == 1) {
            // Two columns; a small card takes one, so two small cards share a row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public final int getSpanSize(int position) {
                    if (HomeFragment.this.cards.get(position).small.booleanValue()) {
                        return 1;
                    }
                    // Non-small cards span column_count_card_home_small; with a value of 2, a
                    // large card fills a whole row of the two-column grid.
                    return HomeFragment.this.getResources().getInteger(R.integer.column_count_card_home_small);
                }
            });
            this.recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            // Without small cards, every card spans one column and the column count comes from
            // resources.
            this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_count_card_home)));
        }
        // Attach the header to the recycler view, which needs a vertical layout manager
        RecyclerView recyclerView = this.recyclerView;
        // Stays false unless the layout manager reports a reverse layout.
        boolean reversed = false;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The header can only be attached once a layout manager exists, so setLayoutManager above
        // must run first.
        if (layoutManager == null) {
            throw new IllegalStateException("Be sure to call RecyclerViewHeader constructor after setting your RecyclerView's LayoutManager.");
        } else if (layoutManager.getClass() == LinearLayoutManager.class || layoutManager.getClass() == GridLayoutManager.class || (layoutManager instanceof StaggeredGridLayoutManager)) {
            if (layoutManager instanceof LinearLayoutManager) {
                // GridLayoutManager is a LinearLayoutManager, so the
                // grid is checked here too.
                if (((LinearLayoutManager) layoutManager).getOrientation() != LinearLayoutManager.VERTICAL) {
                    throw new IllegalArgumentException("Currently RecyclerViewHeader supports only VERTICAL orientation LayoutManagers.");
                }
            } else if ((layoutManager instanceof StaggeredGridLayoutManager) && ((StaggeredGridLayoutManager) layoutManager).getOrientation() != StaggeredGridLayoutManager.VERTICAL) {
                throw new IllegalArgumentException("Currently RecyclerViewHeader supports only VERTICAL orientation StaggeredGridLayoutManagers.");
            }
            // The header's fields are filled in first, then its two setup steps run against the
            // same recycler view.
            header.recyclerView = recyclerView;
            header.attached = true;
            if (layoutManager instanceof LinearLayoutManager) {
                // Both grids built above use the default orientation and direction, so they pass
                // the vertical checks and leave reversed false.
                reversed = ((LinearLayoutManager) layoutManager).getReverseLayout();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                reversed = ((StaggeredGridLayoutManager) layoutManager).getReverseLayout();
            }
            header.reversed = reversed;
            header.setupAlignment(recyclerView);
            header.setupHeader(recyclerView);
            // The listener is set before the adapter is attached, so taps from the first bind
            // reach onHomeCardClick.
            this.adapter.clickListener = this;
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The typed arrays are recycled only after every getResourceId call has read them, and
            // only on this branch.
            smallCards.recycle();
            cardThumbs.recycle();
            cardIcons.recycle();
        } else {
            throw new IllegalArgumentException("Currently RecyclerViewHeader supports only LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager.");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Logs one "UI"/"Open" event labelled "home" each time the fragment starts.
        CactusApp.getInstance().getTracker(CactusApp.TrackerTarget.APP).send(new HitBuilders.EventBuilder("UI", "Open").setLabel("home").build());
        this.handler = new Handler();
        this.iconRunnable = new Runnable() {
            @Override
            public final void run() {
                // Looks the icons up through the activity, so it depends on the fragment still
                // being attached when the runnable runs.
                ImageView icon1 = (ImageView) HomeFragment.this.getActivity().findViewById(R.id.home_icon_1);
                ImageView icon2 = (ImageView) HomeFragment.this.getActivity().findViewById(R.id.home_icon_2);
                ImageView icon3 = (ImageView) HomeFragment.this.getActivity().findViewById(R.id.home_icon_3);
                ImageView icon4 = (ImageView) HomeFragment.this.getActivity().findViewById(R.id.home_icon_4);
                // The icons are shown first so the drop-out
                // animation has something to draw.
                icon1.setVisibility(View.VISIBLE);
                icon2.setVisibility(View.VISIBLE);
                icon3.setVisibility(View.VISIBLE);
                icon4.setVisibility(View.VISIBLE);
                // All four animations start at once; durations of 500, 1000, 1500 and 2000 ms make
                // them finish half a second apart.
                YoYo.AnimationComposer animator1 = YoYo.with(Techniques.DropOut);
                animator1.duration(500);
                animator1.playOn(icon1);
                YoYo.AnimationComposer animator2 = YoYo.with(Techniques.DropOut);
                animator2.duration(1000);
                animator2.playOn(icon2);
                YoYo.AnimationComposer animator3 = YoYo.with(Techniques.DropOut);
                animator3.duration(1500);
                animator3.playOn(icon3);
                YoYo.AnimationComposer animator4 = YoYo.with(Techniques.DropOut);
                animator4.duration(2000);
                animator4.playOn(icon4);
            }
        };
        // Runs the animation 500 ms after start; onStop removes it if the fragment stops first.
        this.handler.postDelayed(this.iconRunnable, 500);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            // Removing a runnable that is not queued has no effect, so this is harmless after
            // onStop has already removed it.
            this.handler.removeCallbacks(this.iconRunnable);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.handler != null) {
            this.handler.removeCallbacks(this.iconRunnable);
        }
    }

    @Override
    public final void onHomeCardClick(int position) {
        // The logged label is the raw adapter position, taken before any shift below.
        CactusApp.getInstance().getTracker(CactusApp.TrackerTarget.APP).send(new HitBuilders.EventBuilder("UX", "Home Card").setLabel(Integer.toString(position)).build());
        // When small cards are off, the list begins with the large cards, so adding 2 maps them
        // onto cases 2 and up; tapping position 0 then opens home_link1.
        if (getResources().getInteger(R.integer.home_small_cards) == 0) {
            position += 2;
        }
        Intent intent;
        switch (position) {
            case 0:
                // Muzei counts as present only when the status string equals the "installed"
                // resource; otherwise its Play Store web page is opened.
                if (PackageUtils.getInstallStatus(getActivity(), "net.nurik.roman.muzei").equals(getActivity().getString(R.string.installed))) {
                    startActivity(new Intent(getActivity(), MuzeiSettings.class));
                    return;
                }
                intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=net.nurik.roman.muzei"));
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // Every link case falls back to the same short Snackbar when no app can handle
                    // the VIEW intent.
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                // A market: URI for this app's own package opens its store listing.
                intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e2) {
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                // Cases 2 through 8 each open a link from string resources and fall back to the
                // same Snackbar.
                intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(getString(R.string.home_link1)));
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e3) {
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                    return;
                }
            case 3:
                intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(getString(R.string.home_link2)));
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e4) {
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                    return;
                }
            case 4:
                intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(getString(R.string.home_link3)));
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e5) {
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                    return;
                }
            case 5:
                intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(getString(R.string.home_link4)));
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e6) {
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                    return;
                }
            case 6:
                intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(getString(R.string.home_link5)));
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e7) {
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                    return;
                }
            case 7:
                intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(getString(R.string.home_link6)));
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e8) {
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                    return;
                }
            case 8:
                intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(getString(R.string.home_link6)));
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e9) {
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                    return;
                }
            // Positions past 8 do nothing.
            default:
                return;
        }
    }
}
