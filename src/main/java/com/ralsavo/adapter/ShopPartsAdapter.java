/*
 * Renders one parts cell of the cart's horizontal parts grid: image, title, a price line and a
 * shipping line that is hidden when the fee is zero. Each call reads every field from the ShopCar
 * at that position, so recycled cells are fully rebound.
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
import com.ralsavo.entity.ShopCar;
import com.ralsavo.lgbb.R;

import java.util.List;

public class ShopPartsAdapter extends BaseAdapter {
    private Context context;
    private List<ShopCar> list;
    private LayoutInflater inflater;
    public ShopPartsAdapter(Context context, List<ShopCar> list) {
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

    /**
     * Shared field reassigned on every getView call; it only refers to the cell being bound.
     */
    private ViewHolder viewHolder;


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_shopparts, null);
            viewHolder.shopports_img = (ImageView) convertView.findViewById(R.id.adapter_shopparts_img);
            viewHolder.shopports_name = (TextView) convertView.findViewById(R.id.adapter_shopparts_name);
            viewHolder.shopports_price = (TextView) convertView.findViewById(R.id.adapter_shopparts_price);
            viewHolder.yunfei_price = (TextView)convertView.findViewById(R.id.adapter_yunfei_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(list.get(position).getImg_url()).into(viewHolder.shopports_img);
        // CENTER_CROP fills the image view, cropping whatever falls outside its bounds.
        viewHolder.shopports_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewHolder.shopports_name.setText(list.get(position).getTitle());
        // With a non-zero stock quantity the shown price is sell price times quantity; with zero
        // it falls back to the unit price. Example: sell price 12 and quantity 3 shows 36;
        // quantity 0 shows 12.
        if(list.get(position).getStock_quantity()!=0){
           viewHolder.shopports_price.setText("¥:" + list.get(position).getSell_price() * list.get(position).getStock_quantity());
        }else{
            viewHolder.shopports_price.setText("¥:" + list.get(position).getSell_price());
        }
        // Visibility is set in both branches so a recycled cell does not keep the shipping line
        // state of the part it showed before.
        if(list.get(position).getPeijianyunfei()==0){
            viewHolder.yunfei_price.setVisibility(View.GONE);
        }else{
            viewHolder.yunfei_price.setVisibility(View.VISIBLE);
            viewHolder.yunfei_price.setText("运费:"+list.get(position).getPeijianyunfei());
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView shopports_img;
        TextView shopports_name;
        TextView shopports_price;
        TextView yunfei_price;
    }

}
