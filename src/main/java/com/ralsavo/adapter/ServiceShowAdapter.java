/*
 * Lists ServiceShowBean entries as rows, each with a picture and two labelled names, the installer
 * and the buyer. Unlike the other adapters shown here, the ViewHolder is a local variable in
 * getView instead of a field.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.entity.ServiceShowBean;
import com.ralsavo.lgbb.R;

import java.util.List;

/**
 * 服务展示列表
 */
public class ServiceShowAdapter extends BaseAdapter {
    private Context context;
    private List<ServiceShowBean> list;
    private LayoutInflater inflater;

    public ServiceShowAdapter(Context context, List<ServiceShowBean> list) {
        this.context = context;
        this.list = list;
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
        // Every row's real holder comes from its tag, so a local variable is enough.
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_serviceshow, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.adapter_serviceshow_img);
            viewHolder.installuser = (TextView) convertView.findViewById(R.id.adapter_serviceshow_installuser);
            viewHolder.buyuser = (TextView) convertView.findViewById(R.id.adapter_serviceshow_buyuser);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ServiceShowBean bean = list.get(position);
        // Glide loads getImgurl into the row and replaces any load pending on a recycled view; a
        // failed load shows pic_dir.
        Glide.with(context).load(bean.getImgurl()).error(R.drawable.pic_dir).into(viewHolder.img);
        // Each label is a fixed Chinese prefix followed by the bean's value. If the value is null,
        // the word null is appended.
        viewHolder.installuser.setText("安装师傅：" + bean.getInstalluser());
        viewHolder.buyuser.setText("购买用户：" + bean.getBuyuser());
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView installuser, buyuser;
    }
}
