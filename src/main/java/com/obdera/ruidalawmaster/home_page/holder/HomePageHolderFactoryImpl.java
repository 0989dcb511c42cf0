package com.obdera.ruidalawmaster.home_page.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.callback.HomePageHolderFactory;

/**
 * Maps home page view types to holders. Case order does not matter, but each number must match the
 * type the adapter assigns to the row's model, or bindData's cast fails.
 */
public class HomePageHolderFactoryImpl implements HomePageHolderFactory {


    @Override
    public HomePageRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        HomePageRecyclerViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_home_banner, parent, false);
                holder = new NewHomePageBannerViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_home_page_icons, parent, false);
                holder = new HomePageIconsViewHolderViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_home_page_guess_you_query, parent, false);
                holder = new HomePageGuessYouQueryViewHolder(view);
                break;
            case 5:
                // Types 5 and 10 share the hot-course layout. Types 8 and 9 share the common
                // layout, whose title each holder sets itself.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_home_page_hot_course, parent, false);
                holder = new NewHomePageHotCourseViewHolder(view);
                break;
            case 8:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_home_page_hot_common, parent, false);
                holder = new NewHomePageFreeCourseViewHolder(view);
                break;
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_home_page_hot_face, parent, false);
                holder = new NewHomePageHotTeacherViewHolder(view);
                break;
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_home_page_book_class, parent, false);
                holder = new NewHomePageBookClassViewHolder(view);
                break;
            case 10:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_home_page_hot_course, parent, false);
                holder = new NewHomePageLiveActivityViewHolder(view);
                break;
            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_home_page_hot_common, parent, false);
                holder = new NewHomePageLawNewsViewHolder(view);
                break;
            // Unknown types, including 3, fall back to an empty placeholder, so this factory never
            // returns null.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_page_empty_holder_itema, parent, false);
                holder = new DefaultEmptyViewHolder(view);
        }
        return holder;
    }

}
