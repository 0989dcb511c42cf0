/*
 * Shows one feedback record passed in through the Intent: its type, text, attached images, and a
 * received-or-resolved status block. handleIntent stores the record in the feedback field,
 * initData looks up the views from the delegate, and initView fills them, so initView depends on
 * both earlier steps having run. Image thumbnails go into a horizontal RecyclerView, and tapping
 * one opens a full-size XPopup viewer loaded through Glide.
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.mine_page.adapter.FeedbackDetailImgAdapter;
import com.obdera.ruidalawmaster.mine_page.model.entity.FeedbackRecordListBean;
import com.obdera.ruidalawmaster.mine_page.screen.FeedbackDetailActivity2;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class FeedbackDetailActivity extends ActivityPresenter<FeedbackDetailActivity2> {

    private TextView statusTv;
    private TextView sendTimeTv;
    private TextView solveTimeTv;
    private LinearLayout dealSolveLl;
    private TextView typeTv;
    private TextView describeTv;
    private RecyclerView imgRv;
    private LinearLayout solveResultLl;
    private TextView solveResultTv;
    /**
     * Record read from the "detail" extra. It is null when the activity is started without that
     * extra, and then initView leaves every view as laid out.
     */
    private FeedbackRecordListBean.Result.Feedback feedback;
    private FeedbackDetailImgAdapter imgAdapter;
    /**
     * Image URLs backing the adapter; the click listener reads from this list to find the tapped
     * image's URL.
     */
    private List<String> imgUrls;

    @Override
    protected Class<FeedbackDetailActivity2> getDelegateClass() {
        return FeedbackDetailActivity2.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The key "detail" must match the one written in start; a missing extra just leaves
        // feedback null.
        if(intent != null){
            feedback = (FeedbackRecordListBean.Result.Feedback) intent.getSerializableExtra("detail");
        }

    }

    /**
     * Pairs with handleIntent: the record is stored under "detail" and read back there.
     */
    public static void start(Context context,FeedbackRecordListBean.Result.Feedback feedback) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra("detail",feedback);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        statusTv = delegate.findView(R.id.problem_progress_tv);
        solveTimeTv = delegate.findView(R.id.deal_progress_solve_time_tv);
        dealSolveLl = delegate.findView(R.id.deal_progress_solve_ll);
        sendTimeTv = delegate.findView(R.id.deal_progress_send_time_tv);
        typeTv = delegate.findView(R.id.problem_type_tv);
        describeTv = delegate.findView(R.id.problem_describe_tv);
        imgRv = delegate.findView(R.id.problem_img_rv);
        solveResultLl = delegate.findView(R.id.problem_solve_result_ll);
        solveResultTv = delegate.findView(R.id.problem_solve_result_tv);
    }

    @Override
    protected void initView() {
        if(feedback != null){
            int status = feedback.getStatus();
            int type = feedback.getType();
            String typeName = "产品建议";
            // Type codes 2, 3 and 4 map to their own labels; any other value, including 1 or an
            // unknown code, keeps the default label set just above.
            switch (type){
                case 2:
                    typeName = "系统bug";
                    break;
                case 3:
                    typeName = "投诉";
                    break;
                case 4:
                    typeName = "其他";
                    break;
            }
            typeTv.setText(typeName);
            describeTv.setText(feedback.getContent());

            String image = feedback.getImage();
            if (!TextUtils.isEmpty(image)) {
                String[] imgPaths;
                // A comma-separated string such as "a.jpg,b.jpg" becomes two entries, and a single
                // path without commas becomes a one-element array.
                if (image.contains(",")) {
                    imgPaths = image.split(",");
                } else {
                    imgPaths = new String[]{image};
                }
                // A string made only of commas splits to an empty array, so this check skips the
                // list setup and the RecyclerView keeps the visibility it has in the layout.
                if (imgPaths.length > 0) {
                    imgRv.setVisibility(View.VISIBLE);
                    imgAdapter = new FeedbackDetailImgAdapter();
                    imgRv.setLayoutManager(new LinearLayoutManager(getActivityContext(), RecyclerView.HORIZONTAL, false));
                    imgRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            // Adds a 4dp gap to the right of every thumbnail, converted to pixels
                            // for the current screen density.
                            outRect.set(0, 0, DensityUtil2.dpToPx(getActivityContext(),4.0F), 0);
                        }
                    });
                    imgRv.setAdapter(imgAdapter);
                    imgUrls = Arrays.asList(imgPaths);
                    imgAdapter.setImagePaths(imgUrls);

                    imgAdapter.setListener(new FeedbackDetailImgAdapter.OnImageClickListener() {
                        @Override
                        public void onImageClick(int position,ImageView imageView) {
                            // Checks the adapter position against the URL list before reading from
                            // it.
                            if(imgUrls != null && position < imgUrls.size()){
                                String url = imgUrls.get(position);
                                showImagePreview(getActivityContext(),imageView,url);
                            }
                        }
                    });
                }
            } else {
                imgRv.setVisibility(View.GONE);
            }

            // Status 1 is shown as received, with only the send time. Any other value is treated
            // as resolved and shows the fix time, the solve row and the reply.
            if(status == 1){
                statusTv.setText("已收到");
                Drawable drawable = ContextCompat.getDrawable(getActivityContext(), R.mipmap.icon_receive_56);
                // setCompoundDrawables draws using the drawable's own bounds, so they are first
                // set to its minimum size; without bounds the icon would not appear.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                statusTv.setCompoundDrawables(null,drawable,null,null);

                solveTimeTv.setVisibility(View.GONE);
                dealSolveLl.setVisibility(View.GONE);
                sendTimeTv.setText(feedback.getCreateTime());
                solveResultLl.setVisibility(View.GONE);
            }else{
                statusTv.setText("已解决");
                Drawable drawable = ContextCompat.getDrawable(getActivityContext(), R.mipmap.icon_complete_56);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                statusTv.setCompoundDrawables(null,drawable,null,null);

                solveTimeTv.setVisibility(View.VISIBLE);
                dealSolveLl.setVisibility(View.VISIBLE);
                solveTimeTv.setText(feedback.getFixTime());
                solveResultLl.setVisibility(View.VISIBLE);
                solveResultTv.setText(feedback.getReply());
            }
            statusTv.setCompoundDrawablePadding(DensityUtil2.dpToPx(getActivityContext(),8.0F));
        }


    }

    /**
     * Opens XPopup's image viewer anchored on the tapped thumbnail. Its loader fetches the image
     * with Glide at its original size rather than scaling it to the view.
     */
    public void showImagePreview(Context context,ImageView imageView,String url){
        new XPopup.Builder(context).asImageViewer(imageView, url, new XPopupImageLoader() {
            @Override
            public void loadImage(int position, Object url, ImageView imageView) {
                Glide.with(imageView).load(url).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
            }

            @Override
            public File getImageFile(Context context, Object url) {
                return null;
            }
        }).show();
    }

    /**
     * Returns the activity itself, which serves as the Context for the layout manager, drawables
     * and density conversion above.
     */
    @Override
    public Context getActivityContext() {
        return this;
    }
}
