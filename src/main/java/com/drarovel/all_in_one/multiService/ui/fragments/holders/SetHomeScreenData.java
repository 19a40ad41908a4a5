/*
 * Builds the home screen from a service response. The placer library binds this holder's views,
 * then runs setData, which walks each section of multService and picks a widget by its cell title.
 * Banners fill a card slider, RECENTS and ALL SERVICES append service holders below it, and the
 * two popular sections show a header and a horizontal row of PopularRestro cards. The context,
 * coordinates and fragment callback from the constructor pass unchanged into every child holder,
 * and tapping a banner opens BannerWebActivity with the banner's redirect URL.
 */
package com.drarovel.all_in_one.multiService.ui.fragments.holders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.PopularRestro;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.ui.BannerWebActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.SetServiceViewHolder;
import com.drarovel.all_in_one.multiService.ui.fragments.SetServiceViewHolderVertical;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.bumptech.glide.Glide;
import com.github.islamkhsh.CardSliderAdapter;
import com.github.islamkhsh.CardSliderViewPager;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;

import java.util.ArrayList;

@Layout(R.layout.set_home_screen_data)
public class SetHomeScreenData {


    @com.sam.placer.annotations.View(R.id.slider)
    CardSliderViewPager slider;


    @com.sam.placer.annotations.View(R.id.slider_banner)
    CardSliderViewPager slider_banner;

    /**
     * Section holders are appended here in the order their sections appear in the response.
     */
    @com.sam.placer.annotations.View(R.id.placeHolderBelow)
    public PlaceHolderView placeHolderBelow;


    @com.sam.placer.annotations.View(R.id.placeHolderPopular)
    PlaceHolderView placeHolderPopular;


    @com.sam.placer.annotations.View(R.id.tv_view_name)
    TextView tv_view_name;


    @com.sam.placer.annotations.View(R.id.placeHolderPopularStore)
    PlaceHolderView placeHolderPopularStore;


    @com.sam.placer.annotations.View(R.id.tv_popular_store)
    TextView tv_popular_store;





    /**
     * Replaced by a new adapter each time a non-empty BANNERS section is met.
     */
    MyAdapter adapter;
    MyRecentAdapter myRecentAdapter;
    Context context;
    ModelMultService multService;
    /**
     * Boxed coordinates, handed as-is to the vertical service holder and to each PopularRestro
     * card.
     */
    Double lat;
    Double lng;

    MultiHomeFragment.OnFrgamentChange onFrgamentChange;

    /**
     * Only stores arguments, because the views are not bound yet; all view work waits for setData.
     */
    public SetHomeScreenData(Context context, ModelMultService multService, Double lat, Double lng, MultiHomeFragment.OnFrgamentChange onFrgamentChange) {
        this.context = context;
        this.multService = multService;
        this.lat = lat;
        this.lng = lng;
        this.onFrgamentChange = onFrgamentChange;
    }

    @Resolve
    public void setData() {

        // Reads the vehicle type module flag from the stored app config through a fresh
        // SessionManager and only logs it.
        Log.e("MainScreenView",""+new SessionManager(context).getAppConfig().getData().getRide_config().isCategory_vehicle_type_module());

        // Shared across the whole loop, so banners from several BANNERS sections pile up: sections
        // of 2 and 3 banners leave the slider with one adapter over all 5.
        ArrayList<CollectionItems> items = new ArrayList<>();
        ArrayList<CollectionItemsBanner> bannerItems = new ArrayList<>();


        // Each section is tested against every title separately, and the titles must be non-null
        // because equals is called on them.
        for(int i=0;i<multService.getData().size();i++)
        {
            // An empty BANNERS section is skipped, so the slider gets no adapter from it.
            if(multService.getData().get(i).getCell_title().equals("BANNERS") && multService.getData().get(i).getCell_contents().size()>0)
            {
                for(int j =0;j<multService.getData().get(i).getCell_contents().size();j++)
                {
                    items.add(new CollectionItems(multService.getData().get(i).getCell_contents().get(j)));

                }
                adapter = new MyAdapter(items);
                slider.setAdapter(adapter);

            }

            if(multService.getData().get(i).getCell_title().equals("RECENTS")&& multService.getData().size()>0)
            {
                placeHolderBelow.addView(new SetServiceViewHolder(context,multService.getData().get(i).getCell_contents(),multService.getData().get(i).getCell_title_text(),onFrgamentChange));
            }

            if(multService.getData().get(i).getCell_title().equals("ALL SERVICES") && multService.getData().size()>0)
            {

                placeHolderBelow.addView(new SetServiceViewHolderVertical(context,multService.getData().get(i).getCell_contents(),multService.getData().get(i).getCell_title_text(),lat,lng, onFrgamentChange));
            }


            // The header and row for popular restaurants are made visible only when such a section
            // exists.
            if(multService.getData().get(i).getCell_title().equals("POPULAR_RESTAURANT"))
            {
                tv_view_name.setVisibility(View.VISIBLE);
                placeHolderPopular.setVisibility(View.VISIBLE);
                // Horizontal scrolling is set each time the section is met, before the cards are
                // added.
                placeHolderPopular.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL, false));
                tv_view_name.setText(""+multService.getData().get(i).getCell_title_text());
                if(multService.getData().size()>0)
                {
                    // One card per content entry; each card gets the whole content list, the raw
                    // cell title and its own entry.
                    for(int j=0;j<multService.getData().get(i).getCell_contents().size();j++)
                    {
                        placeHolderPopular.addView(new PopularRestro(context,multService.getData().get(i).getCell_contents(),multService.getData().get(i).getCell_title(),lat,lng, onFrgamentChange,multService.getData().get(i).getCell_contents().get(j)));
                    }

                }

            }

                // Same steps as the restaurant block, but it uses the store header and row.
                if(multService.getData().get(i).getCell_title().equals("POPULAR_STORE"))
                {
                    tv_popular_store.setVisibility(View.VISIBLE);
                    placeHolderPopularStore.setVisibility(View.VISIBLE);
                    placeHolderPopularStore.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL, false));
                    tv_popular_store.setText(""+multService.getData().get(i).getCell_title_text());

                    if(multService.getData().size()>0)
                    {
                        for(int j=0;j<multService.getData().get(i).getCell_contents().size();j++)
                        {
                            placeHolderPopularStore.addView(new PopularRestro(context,multService.getData().get(i).getCell_contents(),multService.getData().get(i).getCell_title(),lat,lng, onFrgamentChange,multService.getData().get(i).getCell_contents().get(j)));
                        }

                    }

                }
        }


    }




    /**
     * Holds one banner entry so the slider adapter can reach its image and redirect URL.
     */
    class CollectionItems {

        ModelMultService.DataBean.CellContentsBean cellContents;

        public CollectionItems(ModelMultService.DataBean.CellContentsBean cellContents) {
            this.cellContents = cellContents;
        }
    }


    /**
     * Same wrapper, typed for MyRecentAdapter.
     */
    class CollectionItemsBanner {

        ModelMultService.DataBean.CellContentsBean cellContents;

        public CollectionItemsBanner(ModelMultService.DataBean.CellContentsBean cellContents) {
            this.cellContents = cellContents;
        }

    }


    /**
     * Each slider page inflates holder_item_for_banner1 and shows one banner's image.
     */
    public class MyAdapter extends CardSliderAdapter<CollectionItems> {
        ImageView imageView;

        /**
         * Takes a raw list that must hold CollectionItems, since bindView receives its items typed
         * that way.
         */
        public MyAdapter(ArrayList data) {
            super(data);
        }

        @Override
        public int getItemContentLayout(int position) {
            return R.layout.holder_item_for_banner1;
        }

        @Override
        public void bindView(int position, View view, CollectionItems item) {
            imageView = view.findViewById(R.id.img);

            // With an empty image string the page gets no image and no click listener.
            if (!item.cellContents.getImage().equals("")) {
                imageView = view.findViewById(R.id.img);
                Glide.with(imageView.getContext()).load(item.cellContents.getImage()).into(imageView);
                imageView.setOnClickListener(v -> {
                });
                // A view keeps only one click listener, so this one takes the place of the empty
                // listener set just above.
                imageView.setOnClickListener(v -> {
                    // A non-empty redirect URL is passed to BannerWebActivity as the "web_url"
                    // extra.
                    if(!item.cellContents.getRedirect_url().equals("")) {
                        imageView.getContext().startActivity(new Intent(imageView.getContext(), BannerWebActivity.class).putExtra("web_url", "" + item.cellContents.getRedirect_url()));
                    }
                    else
                    {
                        // A banner with no redirect URL shows a short message instead of opening a
                        // page.
                        Toast.makeText(imageView.getContext(), imageView.getContext().getString(R.string.no_url_found), Toast.LENGTH_SHORT).show();
                    }


                });
            }

        }



    }


    /**
     * Binds pages the same way as MyAdapter, over CollectionItemsBanner entries.
     */
    public class MyRecentAdapter extends CardSliderAdapter<CollectionItemsBanner> {
        ImageView imageView;

        public MyRecentAdapter(ArrayList data) {
            super(data);
        }

        @Override
        public int getItemContentLayout(int position) {
            return R.layout.holder_item_for_banner1;
        }

        @Override
        public void bindView(int position, View view, CollectionItemsBanner item) {
            imageView = view.findViewById(R.id.img);

            // Empty image strings leave the page blank and not clickable.
            if (!item.cellContents.getImage().equals("")) {
                imageView = view.findViewById(R.id.img);
                Glide.with(imageView.getContext()).load(item.cellContents.getImage()).into(imageView);
                imageView.setOnClickListener(v -> {
                });
                imageView.setOnClickListener(v -> {
                    if(!item.cellContents.getRedirect_url().equals("")) {
                        imageView.getContext().startActivity(new Intent(imageView.getContext(), BannerWebActivity.class).putExtra("web_url", "" + item.cellContents.getRedirect_url()));
                    }
                    else
                    {
                        Toast.makeText(imageView.getContext(), imageView.getContext().getString(R.string.no_url_found), Toast.LENGTH_SHORT).show();
                    }


                });
            }

        }



    }

}
