/*
 * Binds FunctionMenuListBean items to functionmenu_title rows, each with a Glide-loaded picture, a
 * text field, a new and an old price, the time left and a sale-state button. getView reuses
 * recycled rows through a ViewHolder kept in the view's tag and refills every field from the bean
 * at the given position.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.entity.FunctionMenuListBean;
import com.ralsavo.lgbb.R;

import java.util.List;

public class FunctionMenuShowAdapter extends BaseAdapter{
    private Context context;
    /**
     * Held by reference; getCount calls size on it, so it must be non-null.
     */
    private List<FunctionMenuListBean> list;
    private ViewHolder viewHolder;
    private LayoutInflater inflater;

    public FunctionMenuShowAdapter(Context context, List<FunctionMenuListBean> list) {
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
        // The id is just the position, so it shifts when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView==null){

            convertView= inflater.inflate(R.layout.functionmenu_title,null);

            viewHolder = new ViewHolder();
            viewHolder.img= (ImageView) convertView.findViewById(R.id.adapter_function_img);
            viewHolder.preif= (TextView) convertView.findViewById(R.id.adapter_function_preif);
            viewHolder.newprice= (TextView) convertView.findViewById(R.id.adapter_function_newprice);
            viewHolder.oldpriva= (TextView) convertView.findViewById(R.id.adapter_function_oldprice);
            viewHolder.time= (TextView) convertView.findViewById(R.id.adapter_function_time);
            viewHolder.bt= (Button) convertView.findViewById(R.id.adapter_function_issell);

            convertView.setTag(viewHolder);
        }else{
            viewHolder= (FunctionMenuShowAdapter.ViewHolder) convertView.getTag();
        }

        // Fields are filled only for a non-null, non-empty list; otherwise the row is returned as
        // it was inflated or recycled.
        if(list!=null&&list.size()>0){
            Glide
                    .with(context)
                    .load(list.get(position).getImgurl())
                    .into(viewHolder.img);
            viewHolder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);

            viewHolder.preif.setText(list.get(position).getPreif());
            // Each price is appended to "¥:" by string concatenation, so a new price of 99 shows
            // as ¥:99 whatever the getter's type.
            viewHolder.newprice.setText("¥:"+list.get(position).getNewprice());
            viewHolder.oldpriva.setText("¥:"+list.get(position).getoldprice());
            // The time value follows the prefix 还剩 and two spaces, so a value of 5 shows as "还剩
            // 5".
            viewHolder.time.setText("还剩  "+list.get(position).getTime());

            // issell picks the button state: true gives 开抢中 on orange_round, false gives 已结束 on
            // gray_round. Both branches set the text and the background, so a recycled row never
            // keeps the other state.
            if(list.get(position).issell()){
                viewHolder.bt.setText("开抢中");
                viewHolder.bt.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange_round));
            }else{
                viewHolder.bt.setText("已结束");
                viewHolder.bt.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gray_round));
            }
        }




        return convertView;
    }


    static class ViewHolder{

        ImageView img;
        TextView preif,newprice,oldpriva,time;
        Button bt;

    }
}
