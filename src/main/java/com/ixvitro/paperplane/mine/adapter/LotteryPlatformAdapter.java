/*
 * Shows each content item as text, three counters and a thumbnail, and labels the setting button
 * from a mode chosen at construction. The thumbnail source depends on the item's content type
 * string.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

public class LotteryPlatformAdapter extends SuperAdapter<HotArticlesEntity.ContentBean> {

    /**
     * Mode 0 labels the button "设置抽奖"; any other value labels it "设置商品".
     */
    private int type = 0 ;

    public LotteryPlatformAdapter(Context mContext, List<HotArticlesEntity.ContentBean> list,int type) {
        super(mContext, list, R.layout.item_lottery_platform);
        this.mContext = mContext;
        this.type = type ;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, HotArticlesEntity.ContentBean item) {
        holder.setText(R.id.tvContent,item.getContent()) ;
        // Concatenating with an empty string turns the numeric counts into text before they are
        // set.
        holder.setText(R.id.tvAwesome,""+item.getDoGood()) ;
        holder.setText(R.id.tvCut,""+item.getDoCut()) ;
        holder.setText(R.id.tvComment,""+item.getDoSay()) ;
        ImageView ivContent = (ImageView) holder.getItemView().findViewById(R.id.ivContent) ;
        TextView tvSetName = (TextView) holder.getItemView().findViewById(R.id.tvSetName) ;
        if(type == 0) tvSetName.setText("设置抽奖");
        else tvSetName.setText("设置商品");
        // Type "1" takes the first of the comma-separated file URLs, type "2" prefixes the file
        // image path with the video base URL, and anything else shows the logo mipmap.
        if(item.getContentType().equals("1")){
            if(item.getFileUrl()!=null&&!TextUtils.isEmpty(item.getFileUrl())){
                String[] pics = item.getFileUrl().split(",");
                // The length check matters because String.split drops trailing empty strings: a
                // value of "," yields zero elements, while "a.jpg,b.jpg" yields two and shows
                // a.jpg.
                if(pics.length>0){
                    ToolImage.bigDisplayImage(pics[0] ,ivContent);
                }
            }
        }else if(item.getContentType().equals("2")){
            ToolImage.bigDisplayImage(GetAPIManager.API_Video_Url+item.getFileImgUrl() ,ivContent);
        }else{
            ToolImage.bigDisplayImage(R.mipmap.logo_pp ,ivContent);
        }
    }

}
