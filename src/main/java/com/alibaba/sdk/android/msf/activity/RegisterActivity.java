/*
 * Collects a worker's registration details (name, ID card number, company, skills and a face
 * photo) and submits them through RegisterModel. onCreate reads the identify code, mobile number
 * and padding flag from the launching intent. With padding set, the fields are prefilled from the
 * profile that PreHandler stored; otherwise a blank MsfUserDTO is used. The photo comes back from
 * FaceDialog and the skills from SkillActivity, both through onActivityResult. registerDone
 * validates the input, fills userDTO and starts the background thread. backRun posts the result to
 * mHandler, which saves the profile and closes on error code 0 and otherwise shows the error.
 */
package com.alibaba.sdk.android.msf.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.common.MsfEvent;
import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.common.util.BitmapUtil;
import com.alibaba.sdk.android.msf.common.util.MsfLogicUtil;
import com.alibaba.sdk.android.msf.common.util.UriUtil;
import com.alibaba.sdk.android.msf.dialog.FaceDialog;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.model.RegisterModel;
import com.alibaba.sdk.android.msf.widget.CircleImageView;
import com.alibaba.sdk.android.msf.widget.TagGroup;
import com.alibaba.sdk.android.util.ResourceUtils;
import com.amap.api.location.AMapLocation;

import java.io.ByteArrayOutputStream;

public class RegisterActivity extends AmapBaseActivity{
	private String TAG=RegisterActivity.class.getSimpleName();
	
	private EditText name;
	private EditText idcard;
	private EditText comp;
	private Typeface typeface;
	
	private CircleImageView circle_img;
	private View face_circle;
	private TagGroup mTagGroup;
	

	
	/**
	 * Message code that links backRun's posted result to its case in mHandler, so both sides must
	 * use this same value.
	 */
	private final int PRREGISTER=201;
	private Handler mHandler;
	private String identifyCode;
	private String mobile;
	/**
	 * True when a stored profile is to be completed: onCreate then prefills from PreHandler
	 * instead of starting blank, and onResume may show a reminder toast.
	 */
	private boolean padding=false;
	private MsfUserDTO userDTO;
	private Bitmap bitmap;
	/**
	 * Raw photo bytes, set in registerDone from bitmap and Base64-encoded by backRun; while null,
	 * backRun leaves picData unchanged.
	 */
	private byte[] bitmapbytes;
	/**
	 * Starts as an empty array rather than null, so registerDone's length check and setTags work
	 * before any skill is chosen.
	 */
	private String[] selectname=new String[]{};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent=getIntent();
		identifyCode=intent.getStringExtra("identifyCode");
		// getLongExtra falls back to 0, so a missing extra yields the string "0" rather than null.
		mobile=intent.getLongExtra("mobile", 0)+"";
		padding=intent.getBooleanExtra("padding",false);
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  //设置无标题
		setContentView(ResourceUtils.getRLayout("msf_activity_sdkregister"));
		// Icon font loaded before initBodyView, which applies it to the two icon TextViews.
		typeface = Typeface.createFromAsset(this.getAssets(),"tae_sdk_plugins/msficonfont.ttf");
		hideTranslucent();
		initProgressDialog();
		initTitleView();
		initBodyView();
		// The handler is created here on the UI thread, before any registration result can be
		// posted to it.
		initHandler();
	}
	private boolean isshow=false;
	@Override
	protected void onResume() {
		super.onResume();
		if(padding&&isshow){
			Toast.makeText(this,"需要补全注册信息。",Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void back() {
		super.back();
		// Static flag shared with VerifyBySdkActivity, raised after the base back handling when
		// the user leaves registration.
		VerifyBySdkActivity.closesdk=true;
	}

	private void initTitleView(){
		Button leftBtn = (Button)findViewById(ResourceUtils.getRId("msf_button_back"));
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		TextView titleView = (TextView)findViewById(ResourceUtils.getRId("msf_top_title"));
		titleView.setText(ResourceUtils.getString("register_title"));
	}

	private void initBodyView(){
		TextView rjt = (TextView) findViewById(ResourceUtils.getRId("rjt_icon"));
		rjt.setTypeface(typeface);
		TextView nametxt = (TextView) findViewById(ResourceUtils.getRId("face_icon"));
		nametxt.setTypeface(typeface);
		 name=(EditText) findViewById(ResourceUtils.getRId("name_EditText"));
		 idcard=(EditText) findViewById(ResourceUtils.getRId("id_EditText"));
		 comp=(EditText) findViewById(ResourceUtils.getRId("comp_EditText"));

		// One listener serves both the placeholder and the photo view, so tapping either opens
		// FaceDialog under REQ_FACE; the picture arrives in onActivityResult.
		View.OnClickListener cphotol = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(RegisterActivity.this, FaceDialog.class);
				startActivityForResult(intent, MsfEvent.REQ_FACE);
			}
		};
		
		circle_img=(CircleImageView) findViewById(ResourceUtils.getRId("face_img"));
		// The round photo stays hidden until a picture exists; face_circle is shown in its place
		// meanwhile.
		circle_img.setVisibility(View.GONE);
		circle_img.setFocusable(true);
		circle_img.setClickable(true);
		// Gaining focus fires a click, so moving focus onto the view opens the picker just as a
		// tap does.
		circle_img.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean focus) {
				if(focus)view.performClick();
			}
		});
		circle_img.setOnClickListener(cphotol);
		face_circle=findViewById(ResourceUtils.getRId("face_circle"));
		face_circle.setFocusable(true);
		face_circle.setClickable(true);
		face_circle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean focus) {
				if(focus)view.performClick();
			}
		});
		face_circle.setOnClickListener(cphotol);
		final	RelativeLayout right_skill_btn=(RelativeLayout) findViewById(ResourceUtils.getRId("right_skill_btn"));
		right_skill_btn.setFocusable(true);
		right_skill_btn.setClickable(true);
		right_skill_btn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean focus) {
				if(focus)
					view.performClick();
			}
		});
		right_skill_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gotoSkillList();
			}
		});
		
		// Tapping any existing tag also reopens the skill list, with the current selection passed
		// along.
		mTagGroup=(TagGroup) findViewById(ResourceUtils.getRId("tag_group"));
		mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
			
			@Override
			public void onTagClick(String tag) {
				gotoSkillList();
			}
		});
		
		if(padding){
			userDTO=PreHandler.getUserDTO(this);
			//填充数据
			if(userDTO!=null){
				if(userDTO.getName()!=null&&!"".equals(userDTO.getName()))
					name.setText(userDTO.getName());
				if(userDTO.getIdCard()!=null&&!"".equals(userDTO.getIdCard()))
					idcard.setText(userDTO.getIdCard());
				if(userDTO.getCompanyName()!=null&&!"".equals(userDTO.getCompanyName()))
					comp.setText(userDTO.getCompanyName());
				if(userDTO.getSkill()!=null&&!"".equals(userDTO.getSkill()))
					mTagGroup.setTags(selectname=userDTO.getSkill().split(","));
				if(userDTO.getPicData()!=null&&!"".equals(userDTO.getPicData())){
					try {
						// picData is Base64 text, as backRun writes it; if decoding throws, the
						// error is logged and the placeholder stays visible.
						byte[] bty= Base64.decode(userDTO.getPicData(),Base64.DEFAULT);
						bitmap= BitmapUtil.Bytes2Bimap(bty);
						circle_img.setVisibility(View.VISIBLE);
						face_circle.setVisibility(View.GONE);
						circle_img.setImageBitmap(bitmap);
					}catch (Exception e){
						Log.e(TAG,"",e);
					}
				}
			}
		}else{
			// Blank DTO that registerDone fills in before submitting.
			userDTO=new MsfUserDTO();
		}
		
	}
	

	
	public void initHandler(){
		mHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
                      switch (msg.what){
	                      case PRREGISTER:
							  // The progress bar is hidden first, so it clears even when the
							  // message carries no ResultSdk.
							  hideProgressBar();
		                	  if(msg.obj instanceof ResultSdk){
		                		  ResultSdk rs=(ResultSdk) msg.obj;
		                		  switch (rs.getErrorCode()) {
								   case 0:
									   // 存储对象
									   PreHandler.saveUserDTO(userDTO,RegisterActivity.this);
									   finish();
									   overridePendingTransition(-1, -1);
									   break;
								  default:
									  // Any other code shows the server's message and keeps the
									  // form open, so the user can correct it and submit again.
									  RegisterActivity.this.creatWarnAlertDialog("提示", rs.getErrorMessage());
									  break;
								  }
		                	  }
		                	
		                	  break;
	                      }
				}
		};
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored, which leaves the previous photo and skills in place.
		if(resultCode==RESULT_OK){
			if(MsfEvent.REQ_FACE==requestCode){
				bitmap = (Bitmap) data.getParcelableExtra("data");
				ByteArrayOutputStream br = new ByteArrayOutputStream();
				// The photo is JPEG-compressed at quality 50, passed through BitmapUtil.comp and
				// decoded again, so the bitmap shown is the reduced one that registerDone later
				// converts for upload.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, br);
				byte[] bytes=BitmapUtil.comp(br.toByteArray(), 10);

				bitmap=BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				// BitmapFactory returns null for bytes it cannot decode; the placeholder is then
				// restored.
				if (bitmap != null) {
					circle_img.setVisibility(View.VISIBLE);
						face_circle.setVisibility(View.GONE);
					circle_img.setImageBitmap(bitmap);
				} else {
					circle_img.setVisibility(View.GONE);
					face_circle.setVisibility(View.VISIBLE);
				}
			} else
			 if(MsfEvent.REQ_SKILL==requestCode){
				 selectname=data.getStringArrayExtra("select");
				 // A missing extra becomes an empty array, so registerDone and setTags never
				 // receive null.
				 if(selectname==null){
				 	selectname=new String[]{};
				 }
				mTagGroup.setTags(selectname);
			}
		}
	}
	
	@Override
	public void backRun() {
		if(bitmapbytes!=null){
			//注册图片
			userDTO.setPicData(Base64.encodeToString(bitmapbytes,Base64.DEFAULT));
		}

			//用户注册请求
			ResultSdk<?> rs= RegisterModel.getInstance().register(userDTO);
			Message msg=new Message();
			msg.what=PRREGISTER;
			msg.obj=rs;
			mHandler.sendMessage(msg);
	}
	
	
	/**
	 * Checks the network, then the name, then the ID card, then that at least one skill is chosen,
	 * and stops at the first failure with a toast; the company may be empty.
	 */
	public void registerDone(View v){
		if(!UriUtil.isConnect(this)){
			Toast.makeText(this,"需要链接网络才可以使用哦。",Toast.LENGTH_SHORT).show();
			return;
		}
		String namestr=	name.getText().toString().trim();
		if(TextUtils.isEmpty(namestr)){
			Toast.makeText(this,"请输入姓名。",Toast.LENGTH_SHORT).show();
			return;
		}
		
		String idcardstr=	idcard.getText().toString().trim();
		if(TextUtils.isEmpty(idcardstr)){
			Toast.makeText(this,"请输入身份证。",Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(selectname==null||selectname.length==0){
			Toast.makeText(this,"请选择技能。",Toast.LENGTH_SHORT).show();
			return;
		}
		
		String compstr=	comp.getText().toString().trim();
	
		// With no photo, bitmapbytes is not updated here, so backRun sends no new picture.
		if(bitmap!=null){
			bitmapbytes=BitmapUtil.Bitmap2Bytes(bitmap);
		}
		
		userDTO.setMobile(mobile);
		userDTO.setName(namestr);
		userDTO.setIdCard(idcardstr);
		userDTO.setCompanyName(compstr);
		userDTO.setIdentifyCode(identifyCode);
		userDTO.setDeviceId(GlobalUserInfo.getImei(this));
		userDTO.setMobileCardId(GlobalUserInfo.getImsi(this));
		if(selectname!=null&&selectname.length>0){
			//技能
			String skills=MsfLogicUtil.stringJoin(selectname,',');
			userDTO.setSkill(skills);
		}


		//设置地址信息
		AMapLocation location= PrivateGlobal.getAlocation();
		// The city is set only when a location fix exists.
		if(location!=null){
			userDTO.setCityName(location.getCity());
		}
		// The progress bar shown here is hidden when mHandler receives PRREGISTER.
		showProgressBar();
		startBackThread();
	}
	
	
	//前往技能列表
	private void gotoSkillList(){
		// Passes the current selection, so SkillActivity can show it, and this class as the result
		// target; the reply returns to onActivityResult under REQ_SKILL.
		Intent intent=new Intent(this, SkillActivity.class);
		Bundle mBundle = new Bundle();   
		intent.putExtra("select", selectname);
		intent.putExtra("class", RegisterActivity.class);
		intent.putExtras(mBundle);   
		startActivityForResult(intent,MsfEvent.REQ_SKILL);
	}

}
