/*
 * Maps each home page section type to its row layout and view holder for the home RecyclerView.
 * The type constants come from HomeFragment, and some layouts serve two holders, such as
 * holder_new_home_page_hot_course for both live courses and free live activities. Any type with no
 * case falls to an empty holder, so the method never returns null. Each holder later casts
 * data.model to its own section bean, so a viewType must only be paired with that section's data.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.HomeFragment;
import com.obdera.ruidalawmaster.home_page.callback.HomePageHolderFactory;

public class HomePageHolderFactoryImpl implements HomePageHolderFactory {


    @Override
    public HomePageRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        HomePageRecyclerViewHolder holder = null;
        View view;
        switch (viewType) {
            case HomeFragment.TYPE_BANNER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_home_banner, parent, false);
                holder = new NewHomePageBannerViewHolder(view);
                break;
            case HomeFragment.TYPE_ICONS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_home_page_icons, parent, false);
                holder = new HomePageIconsViewHolderViewHolder(view);
                break;
            case HomeFragment.TYPE_GUESS_YOU_QUERY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_home_page_guess_you_query, parent, false);
                holder = new HomePageGuessYouQueryViewHolder(view);
                break;
            case HomeFragment.TYPE_LIVE_COURSE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_home_page_hot_course, parent, false);
                holder = new NewHomePageHotCourseViewHolder(view);
                break;
            case HomeFragment.TYPE_FREE_COURSE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_home_page_hot_common, parent, false);
                holder = new NewHomePageFreeCourseViewHolder(view);
                break;
            // The face course type builds NewHomePageHotTeacherViewHolder on the
            // holder_new_home_page_hot_face layout.
            case HomeFragment.TYPE_FACE_COURSE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_home_page_hot_face, parent, false);
                holder = new NewHomePageHotTeacherViewHolder(view);
                break;
            case HomeFragment.TYPE_HOT_BOOK:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_home_page_book_class, parent, false);
                holder = new NewHomePageBookClassViewHolder(view);
                break;
            case HomeFragment.TYPE_FREE_LIVE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_home_page_hot_course, parent, false);
                holder = new NewHomePageLiveActivityViewHolder(view);
                break;
            // Literal 9 sits among the HomeFragment constants; Java rejects duplicate case labels,
            // so none of those constants may also be 9.
            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_home_page_hot_common, parent, false);
                holder = new NewHomePageLawNewsViewHolder(view);
                break;
            // Unknown types get DefaultEmptyViewHolder on the home_page_empty_holder_itema layout,
            // so the list still receives a holder.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_page_empty_holder_itema, parent, false);
                holder = new DefaultEmptyViewHolder(view);
        }
        return holder;
    }

}
