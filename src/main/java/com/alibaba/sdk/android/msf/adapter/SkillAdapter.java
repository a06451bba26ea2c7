/*
 * Lists skill codes and marks the selected ones, storing each row as a map with a "name" key and a
 * "select" key holding "true" or "false". initMap rebuilds the rows from all codes and the checked
 * codes, changeItemSelect flips one row, and getSelectItem collects the names of rows marked
 * "true". getView shows the name and shows check_icon only for selected rows.
 */
package com.alibaba.sdk.android.msf.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.sdk.android.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SkillAdapter extends BaseAdapter
{
    
    /**
     * Row state shared by getView, changeItemSelect and getSelectItem; selection is kept as the
     * strings "true" and "false", not booleans.
     */
    public List<Map<String, String>> imgs = new LinkedList<Map<String, String>>();

    private Activity context;
    
    private Typeface typeface;
    
    public SkillAdapter(Activity context)
    {
        this.context = context;
        typeface = Typeface.createFromAsset(this.context.getAssets(),
            "tae_sdk_plugins/msficonfont.ttf");
    }

    
    /**
     * Clears existing rows first. Codes pass through a HashSet, so duplicates collapse to one row
     * and row order follows the set's iteration, not the input order; checked codes missing from
     * skillcode add no row. Example: skillcode {"A","B","A"} with checkskill {"B","C"} gives two
     * rows, A unselected and B selected. Both arrays are iterated directly, so neither may be
     * null.
     */
    public void initMap(String[] skillcode, String[] checkskill)
    {
        
        imgs.clear();
        Set<String> lskillcode = new HashSet<String>();
        Set<String> lcheckskill = new HashSet<String>();
        
        for (String code : skillcode) {
            lskillcode.add(code);
        }

        for (String check : checkskill) {
            lcheckskill.add(check);
        }
        
        for (String code : lskillcode) {
            Map<String, String> temp = new HashMap<String, String>();
            if (lcheckskill.contains(code)) {
                temp.put("select", "true");
            }else{
                temp.put("select", "false");
            }
            
            temp.put("name", code);
            imgs.add(temp);
            
        }
        
    }
    
    @Override
    public int getCount()
    {
        return imgs.size();
    }
    
    @Override
    public Map<String, String> getItem(int index)
    {
        return imgs.get(index);
    }
    
    /**
     * Only rows that already hold a "select" key are toggled; the adapter is not notified, so the
     * check mark changes on screen only at the next redraw.
     */
    public void changeItemSelect(int index)
    {
        Map<String, String> map = getItem(index);
        if (map.containsKey("select"))
        {
            if (map.get("select").equals("true"))
            {
                map.put("select", "false");
            }
            else
            {
                map.put("select", "true");
                
            }
        }

    }
    
    @Override
    public long getItemId(int index)
    {
        return index;
    }
    
    /**
     * Returns names in row order, skipping rows without a "name" key; an empty array comes back
     * when nothing is selected.
     */
    public String[] getSelectItem()
    {
        List<String> temp = new ArrayList<String>();
        for (Map<String, String> map : imgs)
        {
            if (map.containsKey("select"))
            {
                if ("true".equals(map.get("select")))
                {
                    if (map.containsKey("name"))
                    {
                        temp.add(map.get("name"));
                    }
                    
                }
            }
            
        }
        
        return temp.toArray(new String[temp.size()]);
    }


    
    @Override
    public View getView(int index, View convertView, ViewGroup group)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(this.context)
                .inflate(ResourceUtils.getRLayout("msf_activity_skillitem"),
                    group,
                    false);
            holder = new ViewHolder();
            holder.t_id = (TextView) convertView.findViewById(ResourceUtils.getRId("t_id"));

            holder.check_icon = (TextView) convertView.findViewById(ResourceUtils.getRId("check_icon"));
            holder.check_icon.setTypeface(typeface);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        Map<String, String> map = getItem(index);

        if (map.containsKey("name"))
        {
            holder.t_id.setText(map.get("name"));
        }
        // A missing "select" key is treated like "false" and hides the icon.
        if (map.containsKey("select"))
        {
            if ("true".equals(map.get("select")))
            {
                holder.check_icon.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.check_icon.setVisibility(View.GONE);
                
            }
        }
        else
        {
            holder.check_icon.setVisibility(View.GONE);
        }

        
        return convertView;
    }
    
    class ViewHolder
    {
        TextView check_icon;
        TextView t_id;
        
    }
    
}
