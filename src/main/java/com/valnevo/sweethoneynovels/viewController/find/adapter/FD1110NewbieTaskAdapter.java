/*
 * Shows a list of TaskBean entries as rows. Each row has a Glide-loaded icon, a name, an award
 * amount, a VIP image and a status button whose text, color and background follow the task's
 * status. Rows are inflated once and then recycled, with their child views cached in a HolderView
 * kept as the row's tag. A tap on the status button goes to the listener given to
 * setOnClickListener, along with the button and the row's position.
 */
package com.valnevo.sweethoneynovels.viewController.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.bean.TaskBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class FD1110NewbieTaskAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, so later changes by the caller show on the next redraw. It
     * must not be null, since getCount calls size on it.
     */
    private List<TaskBean> list;
    private Context context;

    public FD1110NewbieTaskAdapter(List<TaskBean> dataList, Context context) {
        this.context = context;
        this.list = dataList;
    }

    /**
     * Caches each row's child views so that a recycled row skips the findViewById lookups.
     */
    class HolderView {
        ImageView img_icon, img_vip;
        TextView tv_task_name, tv_money, tv_state;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HolderView holderView;
        // A null convertView means no row is free for reuse, so a new one is inflated and its
        // holder is stored as the tag that the else branch reads back.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.fd1110_newbirtask_adapter, parent, false);
            holderView.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holderView.tv_task_name = (TextView) convertView.findViewById(R.id.tv_task_name);
            holderView.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holderView.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            holderView.img_vip = (ImageView) convertView.findViewById(R.id.img_vip);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
      //   status   0 去完成, 1 可领取, 2 已完成
        holderView.tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        if (list.get(position).getStatus() == 1) {
            holderView.tv_state.setText("可领取");
            holderView.tv_state.setTextColor(context.getResources().getColor(R.color.white));
            holderView.tv_state.setBackgroundResource(R.drawable.setup_button);
        } else if (list.get(position).getStatus() == 2) {
            holderView.tv_state.setText("已完成");
            holderView.tv_state.setTextColor(context.getResources().getColor(R.color.white));
            holderView.tv_state.setBackgroundResource(R.drawable.button_finished);
        } else if (list.get(position).getStatus() == 0) {
            holderView.tv_state.setText("去完成");
            holderView.tv_state.setTextColor(context.getResources().getColor(R.color.tab_title_press));
            holderView.tv_state.setBackgroundResource(R.drawable.to_buutton);
        }
        // Both branches set the visibility, so a recycled row never keeps the VIP mark of the item
        // it showed before; any value other than 0 shows it.
        if (list.get(position).getIsLevel() == 0) {
            holderView.img_vip.setVisibility(View.GONE);
        } else {
            holderView.img_vip.setVisibility(View.VISIBLE);
        }
        holderView.tv_task_name.setText(list.get(position).getName());
        holderView.tv_money.setText(list.get(position).getAward() + "元");
        Glide.with(context).load(list.get(position).getIcon()).into(holderView.img_icon);
        // Rebound on each call so the click reports the position this view shows now, not the one
        // it was first made for; holderView is final so the listener can capture it.
        holderView.tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myOnClickListener != null) {
                    myOnClickListener.OnItemClickListener(holderView.tv_state, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Null until setOnClickListener is called, and taps on the status button do nothing meanwhile.
     */
    private MyOnClickListener myOnClickListener;

    public void setOnClickListener(MyOnClickListener listener) {
        myOnClickListener = listener;
    }

    public interface MyOnClickListener {
        void OnItemClickListener(TextView info, int position);
    }
}
