/*
 * Holds the downloads screen layout and exposes its pager and select-all controls to
 * DownloadsActivity through public fields. bindActivity looks up the views and wires the back
 * button to finish the activity. setupTabs then links the TabLayout to the pager through a
 * TabLayoutMediator.
 */
package com.obdera.ruidalawmaster.download;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class DownloadsView extends BaseMvpView {

    public  ViewPager2 viewPager;
    private TabLayout tabLayout;
    public ImageView selectAllImage;
    public TextView selectAllText;


    @Override
    protected BaseTitleView createTitleView() {
        // No title view is created, since the layout provides its own back button.
        return null;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        viewPager = (ViewPager2) findView(R.id.my_downloads_viewpager2);
        tabLayout = (TabLayout) findView(R.id.my_downloads_tab);
        selectAllImage = (ImageView) findView(R.id.my_downloads_select_all_iv);
        selectAllText = (TextView) findView(R.id.my_downloads_select_all_tv);

        View backView = findView(R.id.my_downloads_back_iv);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadsView.this.getActivity().finish();
            }
        });
    }


    public void setupTabs(FragmentStateAdapter pagerAdapter,TabLayoutMediator.TabConfigurationStrategy tabConfigurationStrategy){
        // A null adapter leaves the pager unchanged. TabLayoutMediator.attach throws
        // IllegalStateException if the pager has no adapter by then.
        if(pagerAdapter !=null) {
            viewPager.setAdapter(pagerAdapter);
        }
        // With autoRefresh set to true, the tabs are rebuilt whenever the adapter's data changes.
        new TabLayoutMediator(tabLayout, viewPager,true,tabConfigurationStrategy).attach();
        tabLayout.setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_00ffffff)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_downloads_layout;
    }
}
