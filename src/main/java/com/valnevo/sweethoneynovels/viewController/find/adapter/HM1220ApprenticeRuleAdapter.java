/*
 * Fills rows of a ListView-style BaseAdapter from Top10Bean items. getView inflates a row only
 * when no convertView is offered, then caches its four TextViews in a HolderView stored as the
 * row's tag. Recycled rows get their holder back from the tag, so findViewById runs once per row
 * view. Every bind rewrites all four fields.
 */
package com.valnevo.sweethoneynovels.viewController.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.bean.Top10Bean;
import com.valnevo.sweethoneynovels.common.util.AppUtil;

import java.util.List;

/**
 * Top-10 rows of the apprentice rule page in the fd1230_apperenticelist_adapter layout: rank,
 * masked phone and amount. The list is kept as passed; callers change it and notify.
 */
public class HM1220ApprenticeRuleAdapter extends BaseAdapter {
    private Context context;
    private List<Top10Bean> list;

    public HM1220ApprenticeRuleAdapter(List<Top10Bean> list, Context context) {
        this.context = context;
        this.list = list;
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
        // Positions double as ids, so an id stays tied to an item only while the list order does
        // not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.fd1230_apperenticelist_adapter, parent, false);
            holderView.tv_user = (TextView) convertView.findViewById(R.id.tv_user);
            holderView.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holderView.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            holderView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // Rank is one-based: position 0 shows "1" and position 9 shows "10".
        holderView.tv_rank.setText(String.valueOf(position + 1));
        holderView.tv_user.setText(AppUtil.phoneEncryption(list.get(position).getTelephone()));
        holderView.tv_money.setText(list.get(position).getAmount() + "元");
        // The time field is cleared on each bind, so a recycled row never shows leftover text
        // there.
        holderView.tv_time.setText("");
        return convertView;
    }

    /**
     * Holds one row's views; getView stores it as the row's tag and reads it back on reuse.
     */
    class HolderView {
        TextView tv_user;
        TextView tv_money;
        TextView tv_rank;
        TextView tv_time;
    }
}
