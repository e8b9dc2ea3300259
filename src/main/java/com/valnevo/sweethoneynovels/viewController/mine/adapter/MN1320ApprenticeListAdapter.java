/*
 * Binds a list of MentorBean records to rows that each show a telephone passed through
 * AppUtil.phoneEncryption, an amount, a level and a creation time. Each row is inflated once and
 * then reused. Its four TextViews are cached in a HolderView stored as the view's tag, so later
 * binds skip findViewById. On every bind all four views are written, with a value or with an empty
 * string, so a reused row never keeps text from an earlier item.
 */
package com.valnevo.sweethoneynovels.viewController.mine.adapter;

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

public class MN1320ApprenticeListAdapter extends BaseAdapter{
    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so later changes to it are what getCount and
     * getView see.
     */
    private List<MentorBean> list;

    public MN1320ApprenticeListAdapter(List<MentorBean> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read here without a check.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it follows the slot and not the record when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null ;
        // A null convertView means there is no row to reuse. A new one is inflated without
        // attaching it to the parent, and its holder is tagged onto it.
        if (convertView == null) {
            holderView = new HolderView() ;
            convertView = LayoutInflater.from(context).inflate(R.layout.fd1230_apperenticelist_adapter, parent, false);
            holderView.tv_user = (TextView) convertView.findViewById(R.id.tv_user);
            holderView.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holderView.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            holderView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holderView);
        } else {
            // A reused row carries the HolderView tagged at inflation, so no lookups are repeated.
            holderView = (HolderView) convertView.getTag();
        }

        holderView.tv_user.setText(AppUtil.phoneEncryption(list.get(position).getTelephone()));

        // Negative amounts are not written but cleared. Zero and above get the 元 suffix, so an
        // amount of 12 shows as "12元".
        if (list.get(position).getAmount()>=0){
            holderView.tv_money.setText(list.get(position).getAmount()+"元");
        } else {
            holderView.tv_money.setText("");
        }
        // StringUtils.isNotEmpty is false for both null and "", so level and time are set only
        // when they have text, and cleared otherwise.
        if (StringUtils.isNotEmpty(list.get(position).getRelatedLevel())){
            holderView.tv_rank.setText(list.get(position).getRelatedLevel());
        } else {
            holderView.tv_rank.setText("");
        }

        if (StringUtils.isNotEmpty(list.get(position).getCreateTime())){
            holderView.tv_time.setText(list.get(position).getCreateTime());
        } else {
            holderView.tv_time.setText("");
        }
        return convertView;
    }
    /**
     * Inner class that caches one row's views.
     */
    class HolderView {
        TextView tv_user;
        TextView tv_money;
        TextView tv_rank;
        TextView tv_time;
    }
}
