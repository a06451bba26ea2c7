/*
 * Builds one row per service category, holding a title, an optional image, a "more" link and an
 * inner GridView of that category's items. Each bind gives the inner grid a fresh TypeListAdapter
 * and sets both click listeners again, so a recycled row does not keep the previous category's
 * items or id. Item taps and "more" taps go to the ServiceLisenter given at construction.
 */
package com.ralsavo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.entity.ArticleResult;
import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.lgbb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 安装服务列表：每个服务分类一行，带"查看更多"和服务网格
 */
public class ServiceListdAdapter extends BaseAdapter {
    private Activity activity;
    private List<ArticleResult> list;
    private LayoutInflater inflater;
    /**
     * Only the holder from the latest getView call; each row keeps its own holder in its tag.
     */
    private ViewHolder viewHolder;
    /**
     * Called from the click listeners with no null check, so it must be non-null by the time a tap
     * happens.
     */
    private ServiceLisenter lisenter;

    public interface ServiceLisenter {
        /** 服务详情 */
        void godetails(int id);

        /** 查看更多：分类id和位置 */
        void seeMore(int id, int position);
    }

    public ServiceListdAdapter(Activity activity, List<ArticleResult> list, ServiceLisenter lisenter) {
        this.activity = activity;
        this.list = list;
        this.lisenter = lisenter;
        inflater = LayoutInflater.from(activity);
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

    /**
     * position is final so the "more" listener can capture it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_indexstore, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.adapter_indexstore_title);
            viewHolder.more = (TextView) convertView.findViewById(R.id.adapter_indexstore_more);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.adapter_indexstore_img);
            viewHolder.gridView = (GridView) convertView.findViewById(R.id.adapter_indexstore_grid);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ArticleResult result = list.get(position);
        viewHolder.title.setText(result.getCateGoryTitle());
        // A null or empty image URL hides the image so the row collapses. The visible branch must
        // set VISIBLE again, because a recycled row may have been GONE.
        if (result.getCateGoryImg() != null && !"".equals(result.getCateGoryImg())) {
            viewHolder.img.setVisibility(View.VISIBLE);
            Glide.with(activity).load(result.getCateGoryImg()).into(viewHolder.img);
        } else {
            viewHolder.img.setVisibility(View.GONE);
        }
        // A null article list becomes an empty list, so the grid shows no cells and the item
        // listener always has a list to index.
        final List<ProductDetailsBean> items = result.getArticleList() != null ? result.getArticleList() : new ArrayList<ProductDetailsBean>();
        // A new inner adapter is made on every bind, and it shares the same items list that the
        // click listener below reads.
        viewHolder.gridView.setAdapter(new TypeListAdapter(activity, items));
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // i is the cell's position in the inner grid, and it matches items because the
                // grid's adapter was built from that list.
                lisenter.godetails(items.get(i).getId());
            }
        });
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the category id and this row's position, both captured at bind time.
                lisenter.seeMore(result.getCateGoryId(), position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView title, more;
        ImageView img;
        GridView gridView;
    }
}
