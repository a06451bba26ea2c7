/*
 * Wraps two stores. The last known position is kept as one preference string through PreHandler.
 * Identification records live in the usertask table, reached through a content provider whose
 * authority is the app's package name plus a fixed suffix. Reads filter by the current global
 * mobile number and turn rows into MsfIdentifyDTO objects, while updates and deletes address one
 * row by its _id. The URI is built once in the constructor and must match the authority the
 * provider registers.
 */
package com.alibaba.sdk.android.msf.common.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.common.location.TMLocation;
import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;

import java.util.ArrayList;
import java.util.List;

public class DBHandler {
	private final String TAG="DBHandler";
	private ContentResolver mContentResolver = null;
	private Uri MASTER_TASKS;
	private Context mContext;
	public DBHandler(Context mContext) {
		String tmp = mContext.getPackageName();
		this.MASTER_TASKS = Uri.parse("content://"+ tmp+ ".com.alibaba.sdk.android.msf.provider/usertask");
		this.mContext = mContext;
		mContentResolver = this.mContext.getContentResolver();
	}
	/***
	 * 保存当前经纬度
	 * @param mTMLocation
	 */
	public void insertLocation(TMLocation mTMLocation){
		// Longitude is written before latitude, and getLastTMLocation reads the two parts in that
		// same order.
		PreHandler.saveStringValue(mContext, "mmlocation", mTMLocation.mLongitude+","+mTMLocation.mLatitude);
	}

	/***
	 * 获取最后保存的经纬度
	 * @return
	 */
	public TMLocation getLastTMLocation(){
		TMLocation tm=new TMLocation();
		tm.mLatitude = 0.0;
		tm.mLongitude = 0.0;
		// An absent key yields the empty string, which splits into one part, so the 0.0, 0.0
		// defaults are returned. A value such as "120.1,30.2" gives longitude 120.1 and latitude
		// 30.2.
		String locStr=PreHandler.getStringValue(mContext, "mmlocation");
		if(locStr!=null){
			String[] locs=locStr.split(",");
			if(locs.length==2){
				try {
					tm.mLongitude = Double.parseDouble(locs[0]);
					tm.mLatitude = Double.parseDouble(locs[1]);
				} catch (Exception e) {
					// If longitude parsed but latitude failed, longitude keeps its parsed value
					// and latitude stays 0.0.
					Log.e(TAG, "", e);
				}	
			}
		}
		return tm;
	}
	/***
	 * 获取当前用户的认证信息
	 * @return
	 */
	public List<MsfIdentifyDTO> getMsfIdentifyDTOS(){
		List<MsfIdentifyDTO> list=new ArrayList<MsfIdentifyDTO>();
		Cursor mCursor =null;
		try {
			// Only rows whose mobile column equals the current global mobile number are returned,
			// and that number is passed as a bound argument.
			mCursor=mContentResolver.query(MASTER_TASKS, new String[]{
					"_id","imsi","mobile","lot","lat","ctime","vcode","imgb64","flag" },"mobile = ?",
					new String[]{ String.valueOf(GlobalUserInfo.getMobile()) }, null);
			if (mCursor != null && mCursor.getCount()>0) {
			  mCursor.moveToFirst();
				do{
					MsfIdentifyDTO msfidto  = new MsfIdentifyDTO();
					try {
						msfidto.setId(mCursor.getLong(mCursor.getColumnIndexOrThrow("_id")));
						msfidto.setDeviceId(mCursor.getString(mCursor.getColumnIndexOrThrow("imsi")));
						// Mobile, lat and lot are stored as text and parsed here. A row with a
						// non-numeric value throws, and the inner catch drops just that row while
						// the loop goes on.
						msfidto.setIdentifyUserMobile(Long.valueOf(mCursor.getString(mCursor.getColumnIndexOrThrow("mobile"))));
						msfidto.setIdentifyLatitude(Double.valueOf(mCursor.getString(mCursor.getColumnIndexOrThrow("lat"))));
						msfidto.setIdentifyLongitude(Double.valueOf(mCursor.getString(mCursor.getColumnIndexOrThrow("lot"))));
						msfidto.setIdentifyCode(mCursor.getString(mCursor.getColumnIndexOrThrow("vcode")));
						msfidto.setImgStr(mCursor.getString(mCursor.getColumnIndexOrThrow("imgb64")));
						msfidto.setCtime(mCursor.getString(mCursor.getColumnIndexOrThrow("ctime")));
						msfidto.setFlag(mCursor.getInt(mCursor.getColumnIndexOrThrow("flag")));
						list.add(msfidto);
					} catch (Exception e) {
						Log.e(TAG, "", e);
					}
				} while (mCursor.moveToNext());
			}
		} catch (Exception ex) {
			Log.e(TAG, "",ex);
		}finally{
			// Closing in finally releases the cursor even when the query or the iteration fails.
			// The caller still gets the rows built so far, possibly an empty list.
			if(mCursor!=null){
				mCursor.close();
			}
		}
		return list;
	}
	
	public void updateFlagMsfIdentifyDTOS(long id,int flag){
		ContentValues initialValues = new ContentValues();
		initialValues.put("flag", flag);
		// The selection is built from the numeric id, and _id is the primary key, so at most one
		// row matches. The count returned by update is discarded.
		mContentResolver.update(MASTER_TASKS, initialValues, "_id=" + id, null);
	}
	
	public void updateVcodeMsfIdentifyDTOS(long id,String code,int flag){
		ContentValues initialValues = new ContentValues();
		initialValues.put("vcode", code);
		initialValues.put("flag", flag);
		mContentResolver.update(MASTER_TASKS, initialValues, "_id=" + id, null);
	}
	
	
	public void deleteMsfIdentifyDTOS(long id){
		// Rows are addressed by the table URI plus an _id selection rather than by the usertask/#
		// form.
		mContentResolver.delete(MASTER_TASKS, "_id=" + id, null);
	}
	
}
