/*
 * Shows a list of ReceiverAddress entries as rows with a name, a phone number and an address, each
 * with a checkbox. Every tap on a checkbox updates a static list of positions and tells the
 * activity, through showDeleteListener, whether to show its delete button. The checkbox, the
 * positions and the last tapped position are static. They are shared by all instances, and the
 * constructor clears the list each time a new adapter is created. Each row's checkbox keeps its
 * own position in its tag, and the click handler reads that tag rather than a captured variable.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.lgbb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址的适配器
 */
public class ReceiverAddressAdapter extends BaseAdapter {
    private List<ReceiverAddress> receiverAddress_list;
    private LayoutInflater inflater;
    private Context context;
    private ViewHolder viewHolder;
    /**
     * Static and reassigned on every bind and every click, so it only refers to the most recently
     * bound or tapped checkbox.
     */
    public static CheckBox receiveraddress_select;
    //传入接口  重写方法告诉activity是否显示删除按钮
    private showDeleteListener listener;
    /**
     * The position of the most recently tapped checkbox, read from its tag.
     */
    public static int p;
    public static int p2;
    /**
     * Positions in the order their checkboxes were checked. Only its size decides whether the
     * delete button is shown.
     */
    public static List<Integer> list = new ArrayList<Integer>();
    public ReceiverAddressAdapter(Context context,List<ReceiverAddress> receiverAddress_list,
                                  showDeleteListener listener){
        this.context = context;
        this.receiverAddress_list = receiverAddress_list;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        // Clearing here keeps selections from an earlier adapter instance out of this one.
        list.clear();
    }

    @Override
    public int getCount() {
        return receiverAddress_list.size();
    }

    @Override
    public Object getItem(int position) {
        return receiverAddress_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_receivingaddress,null);
            // The checkbox is not kept in the ViewHolder, so it is looked up again in the recycled
            // branch below.
            receiveraddress_select = (CheckBox) convertView.findViewById(R.id.receiveraddress_select);
            viewHolder.receiveraddress_name = (TextView) convertView.findViewById(R.id.receiveraddress_name);
            viewHolder.receiveraddress_phone = (TextView) convertView.findViewById(R.id.receiveraddress_phone);
            viewHolder.address = (TextView) convertView.findViewById(R.id.address);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
            receiveraddress_select = (CheckBox) convertView.findViewById(R.id.receiveraddress_select);
        }

        viewHolder.receiveraddress_name.setText(receiverAddress_list.get(position).getUsername());
        viewHolder.receiveraddress_phone.setText(receiverAddress_list.get(position).getTelephone());
        viewHolder.address.setText(receiverAddress_list.get(position).getCitys() + receiverAddress_list.get(position).getDetailsAddress());

        //选择框记录当前条目的位置
        receiveraddress_select.setTag(Integer.valueOf(position));

        // A new listener is set on each bind, and the tag is set just before it, so a recycled
        // checkbox reports the position it now shows.
        receiveraddress_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                p = (Integer) v.getTag(); //获取当前子条目的位置
                receiveraddress_select = (CheckBox) v.findViewById(R.id.receiveraddress_select);//获取当前子条目中的控件
                //当选择框为选中状态
                if (receiveraddress_select.isChecked()){
                    listener.showDelete(true);//向父View传送信息 显示删除按钮
                    // After this add the list cannot be empty, so the size check below always ends
                    // by showing the delete button.
                    list.add(p);//添加到集合中用于管理添加状态
                    Log.i("listsize",list.size() + "");
                    if (list.size() == 0){
                        listener.showDelete(false); //向父View传送信息 不显示删除按钮
                    }else{
                        listener.showDelete(true);  //向父View传送信息 显示删除按钮
                    }
                }else{//当选择框为非选中状态
                    // The listener may get false here and then true below. The last call decides,
                    // and it shows the button only while some checks are still recorded.
                    listener.showDelete(false);   //向父View传送信息 不显示删除按钮
                    if (!list.isEmpty()) {
                        // remove(0) removes by index, not by value, so it drops the earliest
                        // checked entry whatever position was just unchecked. Three checks
                        // followed by one uncheck leave two entries.
                        list.remove(0);   //移除最早添加的条目
                    }
                    Log.d("listsize",list.size() + "");
                    if (list.size() == 0){
                        listener.showDelete(false);   //向父View传送信息 不显示删除按钮
                    }else{
                        listener.showDelete(true);  //向父View传送信息 显示删除按钮
                    }
                }
            }
        });

        return convertView;
    }

    static class ViewHolder{
        private TextView receiveraddress_name;
        private TextView receiveraddress_phone;
        private TextView address;
    }

    /**
     * Implemented by the hosting screen, which gets true when at least one checkbox is recorded as
     * checked and false when none are.
     */
    public interface showDeleteListener{
        void showDelete(boolean show);
    }
}
