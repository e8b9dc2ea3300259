/*
 * Fills an AdapterView with text-only book rows showing the title, the category wrapped in 【】
 * brackets, and the intro. getView inflates a row once, caches its views in a HolderView kept as
 * the row's tag, and fills them again on each reuse. A tap opens the detail activity with the book
 * id, but only for a logged-in user.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.bean.BookBean;
import com.valnevo.sweethoneynovels.common.util.AppUtil;
import com.valnevo.sweethoneynovels.viewController.bookcity.BC1110NovelDetailActivity;

import java.util.List;

public class BC1200HotReadAdapter extends BaseAdapter {
    private List<BookBean> list;
    private Context context;

    public BC1200HotReadAdapter(List<BookBean> list, Context context) {
        super();
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {

        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are tied to the list order.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        HolderView holderView=null;
        // Inflation and view lookups happen only for new rows; a recycled row gets its holder back
        // from the tag.
        if(convertView==null){
            holderView=new HolderView();
            convertView= LayoutInflater.from(context).inflate(R.layout.bc1200_hotread_adapter,viewGroup,false);
            holderView.tv_book_name=(TextView)convertView.findViewById(R.id.tv_book_name);
            holderView.tv_book_type = (TextView) convertView.findViewById(R.id.tv_book_type);
            holderView.tv_book_context = (TextView) convertView.findViewById(R.id.tv_book_context);
            holderView.ll_book=(LinearLayout) convertView.findViewById(R.id.ll_book);
            convertView.setTag(holderView);
        }else {
            holderView=(HolderView)convertView.getTag();
        }
        holderView.tv_book_name. setText(list.get(position).getName());
        // Wraps the category in full-width brackets, so a category "Romance" shows as 【Romance】;
        // string concatenation turns a null category into 【null】.
        holderView.tv_book_type.setText("【"+list.get(position).getCategoryName()+"】");
        holderView.tv_book_context.setText(list.get(position).getIntro());

        // The listener is set on every call, so a reused row opens the book it currently shows.
        holderView.ll_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When AppUtil.isUserLogin returns false, the tap starts nothing here.
                if(AppUtil.isUserLogin(context)){
                    AppUtil.startActivity(context, BC1110NovelDetailActivity.class,String.valueOf(list.get(position).getId()));
                }
            }
        });
        return convertView;
    }
    class HolderView{
        TextView tv_book_name;
        TextView tv_book_type;
        TextView tv_book_context;
        LinearLayout ll_book;
    }
}
