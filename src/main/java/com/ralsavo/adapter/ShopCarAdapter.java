/*
 * Shows the shopping cart: each row binds a ShopCar's image, title, shipping fee, price and count,
 * plus a parts grid that appears only when the item's isshow flag is set. Checking is
 * single-select across the whole cart: the select button updates the checkIsShow flags in the list
 * and the static shopcar_positionlist, then reports through ICheckedListener. Quantity buttons and
 * the parts button only forward requests to the listener, which does the actual change and redraw.
 * The context must be an Activity, since the column width is derived from the window size through
 * a cast.
 */
package com.ralsavo.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.entity.ShopCar;
import com.ralsavo.lgbb.R;
import com.ralsavo.util.T;
import com.ralsavo.util.ViewPagerUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopCarAdapter extends BaseAdapter {
    private Context context;
    private List<ShopCar> list;
    /**
     * Static, so every adapter instance and outside class share it; the select handler keeps it to
     * at most one entry, the checked row's index.
     */
    public static List<Integer> shopcar_positionlist = new ArrayList<>();
    private LayoutInflater inflater;
    private ICheckedListener iCheckedListener;//当选中状态改变时候的监听器
    /**
     * Index of the row whose select button was tapped last, read from the button's tag.
     */
    private int selectedPosition;//选中的item的index
    /**
     * Pixel width given to each parts column: a fifth of the window width, computed whenever a row
     * is inflated.
     */
    private int LIEWIDTH;

    public ShopCarAdapter(Context context, List<ShopCar> list, ICheckedListener iCheckedListener) {
        this.context = context;
        this.list = list;
        this.iCheckedListener = iCheckedListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Callbacks: showButton(true/false) on check and uncheck, onCheckedChange with the tapped
     * index, showParts for a row with a non-empty parts list, and changeNum with 0 to add or 1 to
     * reduce a row's count.
     */
    public interface ICheckedListener {
        //当前状态发生变化的时候回调的抽象方法；返回当前被点击checkbox所在的位置
        public void onCheckedChange(int position);

        public void showButton(boolean ifShow);

        public void showParts(int position);

        public void changeNum(int if_change, int position);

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
        ViewHolder viewHolder;
        if (convertView == null) {
            // The cast requires an Activity context; with any other Context this throws
            // ClassCastException.
            LIEWIDTH = ViewPagerUtil.getWindowPX((Activity) context) / 5;
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_shopcar, null);
            viewHolder.shopcar_parts_Listview = (GridView) convertView.findViewById(R.id.shop_parts_listview);
            viewHolder.select = (ImageButton) convertView.findViewById(R.id.select);
            viewHolder.showparts = (TextView) convertView.findViewById(R.id.shop_service);
            viewHolder.yunfei = (TextView) convertView.findViewById(R.id.shop_yunfei);
            viewHolder.shop_img = (ImageView) convertView.findViewById(R.id.shop_img);
            viewHolder.shop_message = (TextView) convertView.findViewById(R.id.shop_message);
            viewHolder.shop_price = (TextView) convertView.findViewById(R.id.shop_price);
            viewHolder.llayout = (LinearLayout) convertView.findViewById(R.id.shop_parts_gridllayout);
            viewHolder.reduce_number = (TextView) convertView.findViewById(R.id.reduce_number);
            viewHolder.add_number = (TextView) convertView.findViewById(R.id.add_number);
            viewHolder.shop_number = (TextView) convertView.findViewById(R.id.shop_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // New listeners on every bind carry the current position, so a recycled row acts on the
        // item it now shows.
        viewHolder.add_number.setOnClickListener(new mylisten(position));
        viewHolder.reduce_number.setOnClickListener(new mylisten2(position));
        viewHolder.shop_number.setText(list.get(position).getCount() + "");
        // Glide loads the image asynchronously into the recycled ImageView, replacing the previous
        // row's image.
        Glide.with(context).load(list.get(position).getProductDetails().getImg_url()).into(viewHolder.shop_img);
        viewHolder.shop_img.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.shop_message.setText(list.get(position).getProductDetails().getTitle());
        viewHolder.yunfei.setText("运费:" + list.get(position).getPeijianyunfei());
        viewHolder.shop_price.setText("￥" + list.get(position).getPrice());
        viewHolder.shop_number.setText(list.get(position).getCount() + "");
        //if click the button,the parts list will show
        viewHolder.showparts.setOnClickListener(new MyClickListener(position));
        if (list.get(position).isshow()) {//shows the parts
            viewHolder.llayout.setVisibility(View.VISIBLE);
            if (list.get(position).getPartsShoppingList().size() > 0) {//this adapter is gridview adapter and the item num is not 0
                ShopPartsAdapter shopPartsAdapter = new ShopPartsAdapter(context, list.get(position).getPartsShoppingList());
                viewHolder.shopcar_parts_Listview.setAdapter(shopPartsAdapter);
                // Grid width is count * LIEWIDTH plus 5dp per part. Example: a 1080 px window
                // gives LIEWIDTH 216; with three parts and dip2px returning 15, the width is 3*216
                // + 3*15 = 693 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (shopPartsAdapter.getCount() * LIEWIDTH + shopPartsAdapter.getCount() * ViewPagerUtil.dip2px(context, 5), LinearLayout.LayoutParams.WRAP_CONTENT);
                viewHolder.shopcar_parts_Listview.setLayoutParams(params);
            }
            // Setting columns to the grid's item count lays all parts out in one row, which the
            // width above makes room for.
            int col = viewHolder.shopcar_parts_Listview.getCount();
            viewHolder.shopcar_parts_Listview.setNumColumns(col);
        } else {//hides the parts
            viewHolder.llayout.setVisibility(View.GONE);
        }
        // The position is stored on the button so onClick reads the row it belongs to from the
        // view itself.
        viewHolder.select.setTag(Integer.valueOf(position));
        viewHolder.select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedPosition = (Integer) v.getTag();
                boolean iacheck = list.get(selectedPosition).isCheckIsShow();
                // Checking a row clears the shared list, records this index, and unchecks every
                // other item in the data; other rows show their unchecked background when next
                // bound.
                if (!iacheck) {
                    iCheckedListener.showButton(true);
                    v.setBackgroundResource(R.drawable.select_press);
                    shopcar_positionlist.clear();
                    shopcar_positionlist.add(selectedPosition);
                    list.get(selectedPosition).setCheckIsShow(true);
                    for (int i = 0; i < list.size(); i++) {
                        if (i != selectedPosition) {
                            if (list.get(i).isCheckIsShow()) {
                                list.get(i).setCheckIsShow(false);
                            }
                        }
                    }
                    iCheckedListener.onCheckedChange(selectedPosition);
                } else {
                    iCheckedListener.showButton(false);
                    v.setBackgroundResource(R.drawable.select_unpress);
                    // remove(0) throws when the list is empty; the exception is caught and printed
                    // so unchecking still goes on.
                    try {
                        shopcar_positionlist.remove(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    list.get(selectedPosition).setCheckIsShow(false);
                    iCheckedListener.onCheckedChange(selectedPosition);
                }
            }
        });
        // The background is always set from the model so a recycled button does not keep the look
        // of its previous row.
        if (list.get(position).isCheckIsShow()) {//if the item is checked,selects the checkbox
            viewHolder.select.setBackgroundResource(R.drawable.select_press);
        } else {//checkbox unselected
            viewHolder.select.setBackgroundResource(R.drawable.select_unpress);
        }
        return convertView;
    }


    /**
     * Asks the listener to raise the count, but only for the row that is currently checked.
     */
    private class mylisten implements View.OnClickListener {
        int position;

        public mylisten(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (list.get(position).isCheckIsShow()) {
                iCheckedListener.changeNum(0, position);
            }
        }
    }

    private class mylisten2 implements View.OnClickListener {
        int position;

        public mylisten2(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (list.get(position).isCheckIsShow()) {
                // Reduction is requested only above 1, so a checked item's count is never asked to
                // drop below 1; at count 1 the tap does nothing.
                if (list.get(position).getCount() > 1) {
                    iCheckedListener.changeNum(1, position);
                }
            }
        }
    }

    private class MyClickListener implements View.OnClickListener {
        private int position;

        public MyClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // An empty parts list never reaches showParts; a message is passed to T.hint instead.
            if (list.get(position).getPartsShoppingList().size() == 0) {
                Log.i("come", "进来了");
                T.hint(context, "很抱歉，目前没有配件");
            } else {
                iCheckedListener.showParts(position);
            }
        }
    }

    /**
     * Cached child views of a cart row, stored on the row with setTag.
     */
    public static class ViewHolder {
        LinearLayout llayout;
        ImageButton select;//选中按钮
        TextView shop_message;//商品文字描述
        TextView shop_price;//商品价格
        TextView yunfei;
        GridView shopcar_parts_Listview;
        TextView showparts;
        ImageView shop_img;//商品图片
        TextView add_number;//商品数量添加按钮
        TextView reduce_number;//商品数量减少按钮
        TextView shop_number;//显示具体商品数量
    }
}
