/*
 * Backs a grid of picked images in which a trailing null entry stands for the add-photo slot, kept
 * by addItem and removeItem until maxCount entries are held. getView draws a null entry as the
 * camera button and a Uri as a 60dp thumbnail with view and delete controls. Tapping the camera
 * slot opens PicDialog under REQ_PIC, tapping an image opens MImgActivity under REQ_IMG with its
 * index, and delete edits the shared imgs list and refreshes the grid. getItems hands callers only
 * the real Uris.
 */
package com.alibaba.sdk.android.msf.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.msf.activity.MImgActivity;
import com.alibaba.sdk.android.msf.common.MsfEvent;
import com.alibaba.sdk.android.msf.common.util.BitmapUtil;
import com.alibaba.sdk.android.msf.dialog.PicDialog;
import com.alibaba.sdk.android.msf.util.ImgUtils;
import com.alibaba.sdk.android.util.ResourceUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter
{
    
    /**
     * Entries in display order; after addItem and removeItem, a null entry, when present, is the
     * last one and marks the add slot.
     */
    public List<Uri> imgs = new LinkedList<Uri>();
    
    /**
     * Limit on entries with the placeholder counted: with 4, the list holds three images plus the
     * placeholder, or four images and no placeholder.
     */
    public int maxCount = 4;
    
    private Activity context;
    
    private Typeface typeface;
    
    /**
     * Sent to PicDialog as the "hidePic" extra.
     */
    private boolean filter=false;
    
    public GridViewAdapter(Activity context, Boolean filterphoto)
    {
        this.context = context;
        typeface = Typeface.createFromAsset(
            this.context.getAssets(), "tae_sdk_plugins/msficonfont.ttf");
        this.filter=filterphoto;
    }

    public GridViewAdapter(Activity context)
    {
        this(context,false);
    }
    
    /**
     * With a Uri, replaces the trailing null and re-appends a null only while below maxCount; if
     * the last entry is not null the grid is full and the Uri is dropped. With null, appends a
     * placeholder if below maxCount. Adding a Uri reads the last index, so the list must not be
     * empty. Example with maxCount 4: [a,b,null] plus c gives [a,b,c,null]; plus d gives
     * [a,b,c,d]; plus e changes nothing.
     */
    public void addItem(Uri uri)
    {
        if (uri != null)
        {
            if (imgs.get(getCount() - 1) == null)
            {
                imgs.remove(getCount() - 1);
                imgs.add(uri);
                if (getCount() < maxCount)
                {
                    imgs.add(null);
                }
            }
        }
        else
        {
            if (getCount() < maxCount)
            {
                imgs.add(uri);
            }
        }
    }
    
    /**
     * After removing, scans for a null and restores the placeholder if none is left. Removing from
     * a full grid reopens the add slot: [a,b,c,d] minus index 1 gives [a,c,d,null]. Removing the
     * placeholder itself puts it back: [a,b,null] minus index 2 ends as [a,b,null]. An index at or
     * past the end removes nothing but still runs the check.
     */
    public void removeItem(int idx)
    {
        if (idx < getCount())
        {
            imgs.remove(idx);
        }
        boolean needfill = true;
        for (int i = 0; i < getCount(); i++)
        {
            
            if (getItem(i) == null)
            {
                needfill = false;
            }
        }
        if (needfill)
        {
            addItem(null);
        }
        
    }
    
    @Override
    public int getCount()
    {
        return imgs.size();
    }
    
    @Override
    public Uri getItem(int idx)
    {
        return imgs.get(idx);
    }
    
    @Override
    public long getItemId(int idx)
    {
        return idx;
    }
    
    @Override
    public View getView(final int idx, View convertView, ViewGroup group)
    {
        ViewHolder holder;
		if (convertView == null)
		{
            convertView = LayoutInflater.from(this.context)
                .inflate(ResourceUtils.getRLayout("msf_activity_verifygriditem"),
                    group,
                    false);
            holder = new ViewHolder();
            holder.back_image = (ImageView)convertView.findViewById(ResourceUtils.getRId("msf_gridImageView"));
            holder.btn_delete = (RelativeLayout)convertView.findViewById(ResourceUtils.getRId("btn_delete"));
            holder.btn_delete.setFocusable(true);
            holder.btn_delete.setClickable(true);
            holder.msf_imgebtn = (LinearLayout)convertView.findViewById(ResourceUtils.getRId("msf_imgebtn"));
            holder.msf_imgebtn.setFocusable(true);
            holder.msf_imgebtn.setClickable(true);
            holder.btn_view = (RelativeLayout)convertView.findViewById(ResourceUtils.getRId("btn_view"));
            holder.pic_view = (RelativeLayout)convertView.findViewById(ResourceUtils.getRId("pic_view"));
            holder.btn_camer = (LinearLayout)convertView.findViewById(ResourceUtils.getRId("btn_camer"));
            holder.btn_camer.setFocusable(true);
            holder.btn_camer.setClickable(true);

            // Gaining focus fires the click, so moving focus onto this control acts like tapping
            // it; the two controls below do the same.
            holder.btn_camer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        v.performClick();
                    }
                }
            });

            // Registered only when the row view is created, because it does not depend on the
            // position.
            holder.btn_camer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PicDialog.class);
                    intent.putExtra("hidePic", filter);
                    context.startActivityForResult(intent,
                            MsfEvent.REQ_PIC);
                }
            });
            holder.camer_icon = (TextView)convertView.findViewById(ResourceUtils.getRId("camer_icon"));
            holder.camer_icon.setTypeface(typeface);
            convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

        // Set on every bind, not only on creation, because recycled row views are reused for other
        // positions and these listeners capture idx.
        holder.msf_imgebtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    v.performClick();
                }
            }
        });
		holder.msf_imgebtn.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, MImgActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("uri", getItem(idx));
                intent.putExtra("imgIndex", idx);
                intent.putExtras(mBundle);
                context.startActivityForResult(intent, MsfEvent.REQ_IMG);
            }
        });

        holder.btn_delete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    v.performClick();
                }
            }
        });
        holder.btn_delete.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // notifyDataSetChanged is needed because editing the list alone does not redraw
                // the grid; later entries shift down one position.
                removeItem(idx);
                notifyDataSetChanged();
            }
        });


        // Placeholders show btn_view and hide pic_view; real images do the reverse and get a
        // thumbnail sized 60dp by 60dp, converted to pixels for the screen density.
        if (imgs.get(idx) != null) {
            if(holder.btn_view!=null)
            holder.btn_view.setVisibility(View.GONE);

            if(holder.pic_view!=null)
            holder.pic_view.setVisibility(View.VISIBLE);

            Bitmap bm = BitmapUtil.getThumbnail(context, imgs.get(idx),
                    ImgUtils.dip2px(context, 60), ImgUtils.dip2px(context, 60));
            holder.back_image.setImageBitmap(bm);
        } else {
            if(holder.btn_view!=null)
            holder.btn_view.setVisibility(View.VISIBLE);

            if(holder.pic_view!=null)
            holder.pic_view.setVisibility(View.GONE);

        }

        
        return convertView;
    }
    
    /**
     * Copies the non-null entries into a new list, so the placeholder never reaches callers and
     * changes to the result do not touch imgs.
     */
    public List<Uri> getItems()
    {
        List<Uri> rs = new ArrayList<Uri>();
        for (int i = 0; i < getCount(); i++)
        {
            Uri turi = getItem(i);
            if (turi != null)
            {
                rs.add(turi);
            }
        }
        return rs;
    }
    
    class ViewHolder
    {
        ImageView back_image;
        LinearLayout btn_camer;
        TextView camer_icon;
        RelativeLayout btn_delete;
        LinearLayout msf_imgebtn;
        RelativeLayout btn_view;
        RelativeLayout pic_view;
        
    }
    
}
