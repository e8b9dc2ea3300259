/*
 * Binds TaskMoneyBean items to rows of the mn1310_tasklist_adapter layout for a ListView-style
 * BaseAdapter. getView inflates a row and caches its three TextViews in a HolderView tag only when
 * no convertView is supplied. Otherwise it reuses the tagged holder, so view lookups happen once
 * per row view.
 */
package com.valnevo.sweethoneynovels.viewController.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.bean.TaskMoneyBean;

import java.util.List;

/**
 * Task earnings rows of the wallet: task name, amount and time. The list is kept as passed;
 * callers change it and notify.
 */
public class MN1310TaskListAdapter extends BaseAdapter {
    private Context context;
    private List<TaskMoneyBean> list;

    public MN1310TaskListAdapter(Context context, List<TaskMoneyBean> list) {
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
        // Ids are just positions, so they follow the list order rather than the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.mn1310_tasklist_adapter, parent, false);
            holderView.tv_task_name = (TextView) convertView.findViewById(R.id.tv_task_name);
            holderView.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holderView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        holderView.tv_task_name.setText(list.get(position).getName());
        // String concatenation adds the 元 suffix to the amount's string form, so 2 shows as "2元".
        holderView.tv_money.setText(list.get(position).getAmount() + "元");
        // The time is shown as the bean holds it, with no formatting here.
        holderView.tv_time.setText(list.get(position).getCreateTime());
        return convertView;
    }

    /**
     * Holds one row's views and is stored as the row's tag for reuse.
     */
    class HolderView {
        TextView tv_task_name;
        TextView tv_money;
        TextView tv_time;
    }
}
