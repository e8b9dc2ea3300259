/*
 * Supplies catalog rows from the chapter list given at construction. Rows are recycled through a
 * holder kept in each view's tag. Each row gets the chapter name and shows the VIP label when vip
 * is nonzero. The list is held by reference, so the owner's later changes appear after
 * notifyDataSetChanged.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.bean.ChapterBean;

import java.util.List;

/**
 * Catalog rows: the chapter name and a VIP mark for chapters that are not free. Rows set no click
 * listener, so the activity's setOnItemClickListener receives the taps.
 */
public class BC1111BookCatakogAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's own list object is stored, not a copy. It must be non-null because getCount
     * reads its size directly.
     */
    private List<ChapterBean.RollPageVoListBean.RollChapterListBean> list;

    public BC1111BookCatakogAdapter(List<ChapterBean.RollPageVoListBean.RollChapterListBean> list, Context context) {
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
        // The position serves as the id, so ids do not stay with a chapter when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // A row is inflated only when none is being recycled. The holder caches both TextViews so
        // findViewById runs once per row view.
        if (convertView == null) {
            holderView = new HolderView();
            // attachToRoot is false because the ListView adds the row itself. parent is used only
            // for layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.bc1111_catalog_adapter, parent, false);
            holderView.tv_chapter_name = (TextView) convertView.findViewById(R.id.tv_chapter_name);
            holderView.tv_vip = (TextView) convertView.findViewById(R.id.tv_vip);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // Both fields are set on every call because a recycled row still shows the previous
        // chapter's values.
        holderView.tv_chapter_name.setText(list.get(position).getName());
        // vip 0 is a free chapter.
        holderView.tv_vip.setVisibility(list.get(position).getVip() != 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class HolderView {
        TextView tv_chapter_name;
        TextView tv_vip;
    }
}
