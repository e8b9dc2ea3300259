/*
 * Shows a list of MentorBean entries as rows of masked telephone, amount, level and creation time,
 * recycling rows through a HolderView kept as the view tag. Every text field is written or cleared
 * on each getView call, so a reused row never shows data from the previous item.
 */
package com.valnevo.sweethoneynovels.viewController.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.bean.MentorBean;
import com.valnevo.sweethoneynovels.common.util.AppUtil;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HM1230ApprenticeListAdapter extends BaseAdapter {

    /**
     * Held by reference and must not be null, since getCount calls size on it; getView and getItem
     * index it directly by position.
     */
    private List<MentorBean> list ;
    private Context context ;
    /**
     * The context is used to inflate rows through LayoutInflater.from.
     */
    public HM1230ApprenticeListAdapter(List<MentorBean> dataList, Context context){
        this.context = context ;
        this.list = dataList ;
    }
    /**
     * Caches the four text views of a row so that reuse skips findViewById.
     */
    class HolderView{
        TextView tv_user ;
        TextView tv_money ;
        TextView tv_rank ;
        TextView tv_time ;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView ;
        // No row is free to reuse, so one is inflated and its holder is stored as the tag that the
        // else branch reads back.
        if (convertView == null){
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.fd1230_apperenticelist_adapter,parent,false);
            holderView.tv_user = (TextView) convertView.findViewById(R.id.tv_user);
            holderView.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holderView.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            holderView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holderView);
        }else {
            holderView = (HolderView) convertView.getTag() ;
        }
        holderView.tv_user.setText(AppUtil.phoneEncryption(list.get(position).getTelephone())); // 电话号码加*显示
        // The amount is only written when it is zero or more, e.g. 3.0 shows "3.0元"; otherwise it is
        // cleared, as a recycled row still shows the previous apprentice's.
        if (list.get(position).getAmount() >= 0.00) {
            holderView.tv_money.setText(list.get(position).getAmount() + "元");
        } else {
            holderView.tv_money.setText("");
        }
        // Level and time are only written when they are non-null and non-empty, as checked by
        // StringUtils.isNotEmpty, and cleared otherwise.
        if (StringUtils.isNotEmpty(list.get(position).getRelatedLevel())) {
            holderView.tv_rank.setText(list.get(position).getRelatedLevel());
        } else {
            holderView.tv_rank.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).getCreateTime())) {
            holderView.tv_time.setText(list.get(position).getCreateTime());
        } else {
            holderView.tv_time.setText("");
        }
        return convertView;
    }
}
