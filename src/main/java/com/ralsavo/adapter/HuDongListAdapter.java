/*
 * Shows BBSResult items as adapter_hudong rows, each with a circular avatar, name, date, text,
 * comment and praise counts, an optional photo grid and an optional delete link. Rows are recycled
 * through a ViewHolder kept in the view's tag. Tapping a grid photo opens ImagePagerActivity on
 * the whole album. Tapping delete only passes the post id to the HuDongListener given at
 * construction, and that listener does the removal.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.entity.BBSResult;
import com.ralsavo.glide.CropCircleTransformation;
import com.ralsavo.lgbb.R;
import com.ralsavo.ui.activity.ImagePagerActivity;

import java.util.List;

public class HuDongListAdapter extends BaseAdapter {

    private Context context;
    private List<BBSResult> list;
    private ViewHolder viewHolder;
    private LayoutInflater inflater;
    /**
     * Receives the id of a post whose delete link was tapped; it is called only from
     * deletePostListener.
     */
    private HuDongListener listener;

    //点击删除帖子
    public interface HuDongListener {
        void huDong(int postid);
    }

    public HuDongListAdapter(Context context, List<BBSResult> list, HuDongListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_hudong, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.hudong_name);
            viewHolder.date = (TextView) convertView.findViewById(R.id.hudong_date);
            viewHolder.delete = (TextView) convertView.findViewById(R.id.hudong_delete);
            viewHolder.content = (TextView) convertView.findViewById(R.id.hudong_content);
            viewHolder.comment = (TextView) convertView.findViewById(R.id.hudong_comment);
            viewHolder.zan = (TextView) convertView.findViewById(R.id.hudong_zan);
            viewHolder.head = (ImageView) convertView.findViewById(R.id.hudong_head);
            viewHolder.gridView = (GridView) convertView.findViewById(R.id.hudong_grid);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the grid click listener below can still read it after getView returns.
        final BBSResult hd = list.get(position);
        // CropCircleTransformation crops the avatar to a circle before Glide sets it.
        Glide
                .with(context)
                .load(hd.getUserResult().getAvatar())
                .bitmapTransform(new CropCircleTransformation(context))
                .into(viewHolder.head);
        viewHolder.name.setText(hd.getUserResult().getUser_name());
        viewHolder.date.setText(hd.getBbs().getDatetime());
        viewHolder.content.setText(hd.getBbs().getContents());
        // The counts are concatenated onto an empty string so that setText gets text; passing a
        // bare int would make setText treat it as a resource id.
        viewHolder.comment.setText("" + hd.getCount());
        viewHolder.zan.setText("" + hd.getBbs().getPraiseCount());


        if (hd.getAlbumsList() != null && hd.getAlbumsList().size() > 0) {
            viewHolder.gridView.setVisibility(View.VISIBLE);
            // A new HuDongGridAdapter and click listener are set on each bind, so a recycled grid
            // always shows this row's album.
            viewHolder.gridView.setAdapter(new HuDongGridAdapter(context, hd.getAlbumsList()));
            viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This position is the tapped cell inside the grid, not the row. It is sent as
                    // image_index together with every photo URL in the album, so tapping the
                    // second of three photos sends index 1 and a three-element array.
                    String[] urls = new String[hd.getAlbumsList().size()];
                    for (int i = 0; i < hd.getAlbumsList().size(); i++) {
                        urls[i] = hd.getAlbumsList().get(i).getPhoto();
                    }

                    Intent intent = new Intent(context, ImagePagerActivity.class);
                    intent.putExtra("image_index", position);
                    intent.putExtra("image_urls", urls);
                    context.startActivity(intent);
                }
            });

        } else {
            // Hidden when the album is null or empty, so a recycled row's old grid does not show
            // through.
            viewHolder.gridView.setVisibility(View.GONE);
        }

        // is_del decides whether this row offers deletion; the click listener is rebuilt on each
        // bind with this row's post id.
        if (hd.is_del) {
            viewHolder.delete.setVisibility(View.VISIBLE);
            viewHolder.delete.setOnClickListener(new deletePostListener(hd.getBbs().getId()));
        } else {
            viewHolder.delete.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * An inner (non-static) class, so it can reach the adapter's listener; each instance remembers
     * the single post id captured at bind time.
     */
    private class deletePostListener implements View.OnClickListener {
        private int postid;
        public deletePostListener(int postid) {
            this.postid = postid;
        }
        @Override
        public void onClick(View v) {
            listener.huDong(postid);
        }
    }


    static class ViewHolder {
        ImageView head;
        TextView name, date, content, comment, zan, delete;
        GridView gridView;
    }


}
