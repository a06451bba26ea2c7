/*
 * Drives the order-confirmation screen of the SDK: onCreate copies the caller's intent extras into
 * PrivateGlobal and builds the views, then onResume runs a splash task whose SignDO reply,
 * delivered to mHandler, sets the sign state and banner. Once signing is settled (hassplash), a
 * heartbeat task is started once. The user attaches photos through the grid and types the
 * confirmation code, and the verify button is enabled only when both exist. sendVcode and backRun
 * request a code resend off the UI thread and post the reply back as PRSENDVCODE, which starts a
 * 60-second countdown. verify sends a VerifyAsyncTask whose reply arrives as REQ_VERIFY, and back
 * returns a JSON ResultToPartner to the class named by the "tagclass" extra.
 */
package com.alibaba.sdk.android.msf.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.msf.adapter.GridViewAdapter;
import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.common.MsfEvent;
import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.common.util.BitmapUtil;
import com.alibaba.sdk.android.msf.common.util.UriUtil;
import com.alibaba.sdk.android.msf.dto.IdentifyCodeReqDTO;
import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.dto.SignDO;
import com.alibaba.sdk.android.msf.net.model.VerifyModel;
import com.alibaba.sdk.android.msf.plugin.ResultToPartner;
import com.alibaba.sdk.android.msf.widget.CircleImageView;
import com.alibaba.sdk.android.util.ResourceUtils;

import java.util.List;

/**
 * 验证采集使用者集成。
 */
public class VerifyBySdkActivity extends AmapBaseActivity {

	/**
	 * backRun does work only when state is SENDMSG; sendVcode sets it before the background work
	 * starts.
	 */
	private enum State {
		VERIFY, SENDMSG
	};

	/**
	 * Private message codes for mHandler, handled alongside the MsfEvent codes that the async
	 * tasks post.
	 */
	private final int PRSENDVCODE = 100011;
	private final int WAITBTN = 100012;
	private final String TAG = VerifyBySdkActivity.class.getSimpleName();
	private Typeface typeface;
	private Handler mHandler;
	private EditText msf_vcode_EditText = null;
	private Button msf_sm_btn;
	private AlertDialog dlg;
	/** 用户身份信息 */
	private MsfUserDTO userdo;
	private GridView gridView;
	private GridViewAdapter gridViewAdapter;
	private State state;
	/**
	 * True once signing succeeded or the user chose to continue; onResume uses it to pick between
	 * rerunning the splash task and starting the heartbeat.
	 */
	private boolean hassplash = false;
	/**
	 * Countdown for the resend button: each WAITBTN tick decrements it first, so the first label
	 * shows 59s, and reaching 0 resets it to 60.
	 */
	private int waitsecond = 60;
	/**
	 * Keeps the heartbeat task to one start per activity instance.
	 */
	private boolean starth = false;
	private Button verify_btn;
	/**
	 * hasvcode and hasimg must both be true for verify_btn to be enabled; the text watcher and
	 * checkEnableBtn keep them current.
	 */
	private boolean hasvcode = false;
	private boolean hasimg = false;
	private TextView codefrommobilemsg_t;
	private TextView signtext_msg;
	/**
	 * When set, back hands the results to this activity class through setResult; when null, back
	 * only finishes.
	 */
	private Class tagclass;
	/**
	 * Static, so it is shared by every instance and outlives this one; when true, onResume leaves
	 * at once, and onDestroy sets it back to false.
	 */
	static boolean closesdk = false;
	private TextView name_t;
	private TextView comp_t;
	private TextView msfrate_t;
	private CircleImageView face_img;
	private RatingBar msfrate_r;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialised first because verify and backRun later read the ttid, IMEI and IMSI from it.
		GlobalUserInfo.init(this);
		Intent intent = this.getIntent();
		if (intent != null) {
			// Each extra is stored only when present, so a missing extra leaves whatever
			// PrivateGlobal already holds; serviceType falls back to 0.
			if (intent.hasExtra("outerId")) {
				PrivateGlobal.setOuterId(intent.getStringExtra("outerId"), this);
			}

			if (intent.hasExtra("orderIds")) {
				PrivateGlobal
						.setOrderIds(intent.getStringExtra("orderIds"), this);
			}
			if (intent.hasExtra("tpid")) {
				PrivateGlobal.setTpId(intent.getStringExtra("tpid"), this);
			}
			if (intent.hasExtra("serviceType")) {
				PrivateGlobal.setServiceType(
						intent.getIntExtra("serviceType", 0), this);
			}

			if (intent.hasExtra("tagclass")) {
				tagclass = (Class) intent.getSerializableExtra("tagclass");
			}
		}
		// Must come before setContentView, or Android throws when the window feature is requested.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(ResourceUtils.getRLayout("msf_activity_sdkverify"));
		// userdo and typeface are loaded before initBodyView, which uses them for the banner and
		// the icon-font labels.
		userdo = PreHandler.getUserDTO(this);
		typeface = Typeface.createFromAsset(getAssets(),
				"tae_sdk_plugins/msficonfont.ttf");
		hideTranslucent();
		initProgressDialog();
		initTitleView();
		initBodyView();
		initDialog();
		// mHandler stays null until here; its first use is the splash task started in onResume.
		initHandler();
	    
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!closesdk) {
		userdo = PreHandler.getUserDTO(this);
		initUserBanner(userdo);
		if (!hassplash) {
			// Skips a new splash request while the sign-failed dialog is still up, so the dialog's
			// own retry button stays the only trigger.
			if (dlg != null
					? dlg.isShowing()
					: false) {
			} else {
				this.showProgressBar();
				new SplashAsyncTask(this, mHandler, MsfEvent.SPLASHTASK).execute();
			}
		} else {
			if (!starth) {
				new HeartBeatAsyncTask(this, mHandler, MsfEvent.REQ_HEARTBEAT, 1, 180000L)
						.execute();
				starth = true;
			}
		}
		} else {
			back();
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing PrivateGlobal keeps the next session from inheriting this order's ids and
		// flags.
		closesdk = false;
		PrivateGlobal.clear(this);
		super.onDestroy();
	}

	@Override
	protected void back() {
		if (tagclass != null) {
			Intent intent = new Intent(this, tagclass);
			ResultToPartner rp = new ResultToPartner();
			rp.setImgpath(PrivateGlobal.getImgpathjson(this));
			rp.setOrderIds(PrivateGlobal.getOrderIds(this));
			rp.setOuterId(PrivateGlobal.getOuterId(this));
			rp.setServiceType(PrivateGlobal.getServiceType(this));
			rp.setSiginsuccess(PrivateGlobal.isSiginsuccess(this));
			rp.setTpId(PrivateGlobal.getTpId(this));
			rp.setVerifysuccess(PrivateGlobal.isVerifysuccess(this));
			// The second argument asks fastjson for pretty-formatted JSON.
			intent.putExtra("ResultToPartner",
					JSON.toJSONString(rp, true));
			// -1 is the value of Activity.RESULT_OK.
			setResult(-1, intent);
		}
		this.finish();
		this.overridePendingTransition(-1, -1);
	}

	private void initTitleView() {
		Button leftBtn = (Button) findViewById(ResourceUtils.getRId("msf_button_back"));
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		TextView titleView = (TextView) findViewById(ResourceUtils.getRId("msf_top_title"));
		titleView.setText(ResourceUtils.getString("msf_title"));
	}

	private void initBodyView() {
		initUserBanner(userdo);
		verify_btn = (Button) this.findViewById(ResourceUtils.getRId("verify_btn"));
		// Starts disabled until both a code and a photo exist.
		verify_btn.setEnabled(false);
		msf_vcode_EditText = (EditText) findViewById(ResourceUtils.getRId("msf_vcode_EditText"));
		msf_vcode_EditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any non-empty text counts, even spaces only; verify trims and checks again
				// before sending.
				if (s.toString().length() > 0) {
					hasvcode = true;
					if (hasimg) {
						verify_btn.setEnabled(true);
					}
				} else {
					hasvcode = false;
					verify_btn.setEnabled(false);
				}
			}
		});
		codefrommobilemsg_t = (TextView) findViewById(ResourceUtils.getRId("codefrommobilemsg_t"));
		signtext_msg = (TextView) findViewById(ResourceUtils.getRId("signtext_msg"));
		msf_sm_btn = (Button) findViewById(ResourceUtils.getRId("msf_sm_btn"));
		gridView = (GridView) findViewById(ResourceUtils.getRId("msf_id_gridView"));

		gridViewAdapter = new GridViewAdapter(this);
		gridView.setAdapter(gridViewAdapter);

		// Seeds the adapter with a null entry before any photo is picked; photo presence is judged
		// later from getItems.
		gridViewAdapter.addItem(null);
		gridViewAdapter.notifyDataSetChanged();

		TextView xiazainext = (TextView) this.findViewById(ResourceUtils.getRId("xiazainext"));
		xiazainext.setTypeface(typeface);
		TextView verifynext = (TextView) this.findViewById(ResourceUtils.getRId("verifynext"));
		verifynext.setTypeface(typeface);
		TextView prompt_icon = (TextView) this.findViewById(ResourceUtils.getRId("prompt_icon"));
		prompt_icon.setTypeface(typeface);

	}

	/**
	 * Looks each view up only once, so it can run from initBodyView, onResume and the SPLASHTASK
	 * reply. String concatenation turns a null name, company or rate into the text "null". A rate
	 * that fails to parse only leaves the rating bar unchanged, and the face picture is drawn only
	 * when the Base64 data is non-empty and decodes.
	 */
	private void initUserBanner(MsfUserDTO userdo) {
		try {
			if (comp_t == null) {
				comp_t = (TextView) this.findViewById(ResourceUtils.getRId("comp_t"));
			}
			if (name_t == null) {
				name_t = (TextView) this.findViewById(ResourceUtils.getRId("name_t"));
			}
			if (msfrate_t == null) {
				msfrate_t = (TextView) this.findViewById(ResourceUtils.getRId("msfrate_t"));
			}
			if (face_img == null) {
				face_img = (CircleImageView) this.findViewById(ResourceUtils.getRId("face_img"));
			}
			if (msfrate_r == null) {
				msfrate_r = (RatingBar) this.findViewById(ResourceUtils.getRId("msfrate_r"));
			}
			if (userdo != null) {
				if (name_t == null) {
					Log.e("TAG", "获得控件为空。");
				}
				name_t.setText(userdo.getName() + "");
				comp_t.setText(userdo.getCompanyName() + "");
				msfrate_t.setText(userdo.getMsfrate() + "");
				try {
					msfrate_r.setRating(Float.valueOf(userdo.getMsfrate()));
				} catch (Exception ex) {
					Log.e(TAG, "", ex);
				}
				if (userdo.getPicData() != null
						? !"".equals(userdo.getPicData())
						: false) {
					try {
						byte[] bty = Base64.decode(userdo.getPicData(),
								Base64.DEFAULT);
						Bitmap bitmap = BitmapUtil.Bytes2Bimap(bty);
						face_img.setImageBitmap(bitmap);
					} catch (Exception ex) {
						Log.e(TAG, "", ex);
					}
				}
			}
		} catch (Exception e) {
			Log.e("TAG", "", e);
		}
	}

	private void initDialog() {
		// One dialog is reused: the first button reruns the splash task, and the second sets
		// passsigin so that later sign failures stop showing it (checked in the SPLASHTASK case).
		dlg = creatAlertDialog(
				"您签到失败",
				"如果您选择继续服务，我们根据服务完成时间来判断您上门是否及时。",
				"重新签到", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						VerifyBySdkActivity.this.showProgressBar();
						new SplashAsyncTask(VerifyBySdkActivity.this, mHandler,
								MsfEvent.SPLASHTASK).execute();
						// Cleared so that a later onResume also retries the splash instead of
						// starting the heartbeat.
						hassplash = false;
					}
				}, "继续服务", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PrivateGlobal.setPasssigin(true,
								VerifyBySdkActivity.this);
						hassplash = true;
						dlg.cancel();
					}
				});
	}

	private void initHandler() {
		// Created in onCreate on the main thread, so handleMessage runs on the UI thread even when
		// the message comes from backRun.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case PRSENDVCODE :
						hideProgressBar();
						// Both outcomes start the resend countdown; a failure also shows the error
						// message.
						if (msg.obj instanceof ResultSdk<?>) {
							ResultSdk<?> rs = (ResultSdk<?>) msg.obj;
							if (rs.isSuccess()) {
								mHandler.sendEmptyMessage(WAITBTN);
							} else {
								mHandler.sendEmptyMessage(WAITBTN);
								creatWarnAlertDialog("提示", rs.getErrorMessage());
							}
						}
						break;
					case MsfEvent.REQ_VERIFY :
						if (msg.obj instanceof ResultSdk) {
							ResultSdk<?> rs = (ResultSdk<?>) msg.obj;
							if (rs.isSuccess()) {
								AlertDialog dig = creatAlertDialog("提交完成",
										"该订单已经完成核销，点击确认返回上级页面",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												back();
											}
										});
								dig.show();
							} else if (311 == rs.getErrorCode()) {
								AlertDialog dig = creatAlertDialog("核销错误",
										rs.getErrorMessage(),
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Intent intent = new Intent(
														VerifyBySdkActivity.this,
														LoginActivity.class);
												startActivity(intent);
											}
										});
								dig.show();
							} else {
								creatWarnAlertDialog("核销错误",
										rs.getErrorMessage());
							}
						}
						hideProgressBar();
						break;
					case WAITBTN :
						// Each tick reschedules itself after 1000 ms: 60 becomes 59 with the label
						// "59s", and the tick that reaches 0 restores the label, re-enables the
						// button and resets to 60.
						--waitsecond;
						if (waitsecond > 0) {
							msf_sm_btn.setEnabled(false);
							mHandler.sendEmptyMessageDelayed(WAITBTN, 1000);
							msf_sm_btn.setText(waitsecond + "s后重新获取");
						} else {
							msf_sm_btn.setText("补发确认码");
							msf_sm_btn.setEnabled(true);
							waitsecond = 60;
						}
						break;
					case MsfEvent.SPLASHTASK :
						// bt and ct time only this handler's processing of the reply, not the
						// network task.
						long bt = System.currentTimeMillis();
						if (msg.obj instanceof SignDO) {
							SignDO sdo = (SignDO) msg.obj;
							userdo = sdo.getMdto();
							initUserBanner(userdo);
							// Login is required: hassplash stays false, so returning to this
							// screen runs the splash again.
							if (sdo.isNeedlogin()) {
								hassplash = false;
								Intent intent = new Intent(
										VerifyBySdkActivity.this,
										LoginActivity.class);
								startActivity(intent);
							} else {
								// Sign success is recorded in PrivateGlobal, and back later
								// reports it as siginsuccess.
								if (sdo.isSignstate()) {
									hassplash = true;
									PrivateGlobal.setSiginsuccess(true,
											VerifyBySdkActivity.this);
									signtext_msg.setText(sdo.getSignerrormsg());
									codefrommobilemsg_t
											.setText("服务确认码已发送给"
													+ sdo.getCodefromMobile()
													+ "(服务完成后向用户索取)");
								} else {
									codefrommobilemsg_t.setText("服务确认码已发送到用户手机(服务完成后向用户索取)");
									signtext_msg.setText(sdo.getSignerrormsg());
									// The failure dialog appears only if the user has not already
									// chosen to continue without signing.
									if (!PrivateGlobal
											.isPasssigin(VerifyBySdkActivity.this)) {
										try {
											if (!dlg.isShowing()) {
												dlg.show();
											}
										} catch (Exception ex) {
											Log.e(TAG, "", ex);
										}
									}
								}
							}
						}
						long ct = System.currentTimeMillis() - bt;
						Log.w("SPLASHTASK CostTime", "CostTime:" + ct + "MS");
						hideProgressBar();
						break;
					default :
						break;
				}
			};
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK replies are handled: REQ_PIC adds the "uri" extra to the grid, and
		// REQ_IMG removes the item at "imgIndex", whose -1 default fails the bounds check.
		if (resultCode == RESULT_OK) {
			if (MsfEvent.REQ_PIC == requestCode) {
				Uri uri = (Uri) data.getParcelableExtra("uri");
				if (uri != null) {
					gridViewAdapter.addItem(uri);
					gridViewAdapter.notifyDataSetChanged();
					hideProgressBar();
				}
			} else if (MsfEvent.REQ_IMG == requestCode) {
				int index = data.getIntExtra("imgIndex", -1);
				if (index >= 0 && index < gridViewAdapter.getCount()) {
					gridViewAdapter.removeItem(index);
					gridViewAdapter.notifyDataSetChanged();
					hideProgressBar();
				}
			}
			// Recomputes hasimg after any successful result, since the photo list may have
			// changed.
			checkEnableBtn();
		}
	}

	public void sendVcode(View v) {
		// The state must be set before the background work begins, because backRun checks it.
		state = State.SENDMSG;
		this.showProgressBar();
		startBackThread();
	}

	/**
	 * Opens NoIdentifyCodeActivity for a result; onActivityResult has no branch for REQ_NOCODE and
	 * only rechecks the verify button.
	 */
	public void goNoIdentiy(View v) {
		Intent intent = new Intent(this, NoIdentifyCodeActivity.class);
		startActivityForResult(intent, MsfEvent.REQ_NOCODE);
	}

	/**
	 * Opens a fixed web page in whichever app handles ACTION_VIEW.
	 */
	public void goMsfUrl(View v) {
		Uri uri = Uri
				.parse("https://pages.tmall.com/wow/jz/act/miaodownload?spm=a312d.7832034.0.0.oUsLKW");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * Checks in order: network connection, trimmed non-empty code, at least one photo. Each
	 * failure shows a toast and sends nothing; otherwise it builds the MsfIdentifyDTO from
	 * PrivateGlobal and device data.
	 */
	public void verify(View v) {
		if (!UriUtil.isConnect(this)) {
			Toast.makeText(this, "需要链接网络才可以使用哦。", Toast.LENGTH_SHORT).show();
		} else {
			String vcode = msf_vcode_EditText.getText().toString().trim();
			if (TextUtils.isEmpty(vcode)) {
				Toast.makeText(this, "请输入服务码。", Toast.LENGTH_SHORT).show();
			} else {
				List<Uri> llist = gridViewAdapter.getItems();
				if (llist == null || llist.size() == 0) {
					Toast.makeText(this, "至少需要一张照片。", Toast.LENGTH_SHORT).show();
				} else {
					MsfIdentifyDTO msfdto = new MsfIdentifyDTO();
					msfdto.setIdentifyCode(vcode);
					msfdto.setOrderIds(PrivateGlobal.getOrderIds(this));
					msfdto.setOutId(PrivateGlobal.getOuterId(this));
					msfdto.setTpId(PrivateGlobal.getTpId(this));
					msfdto.setServiceType(PrivateGlobal.getServiceType(this));
					msfdto.setTtid(GlobalUserInfo.getTtid());
					msfdto.setDeviceId(GlobalUserInfo.getImei(this));
					msfdto.setIdentifySource(GlobalUserInfo.getImsi(this));
					msfdto.pullLocalimgs(llist);
					// Location is optional; without it the coordinates are left unset.
					if (PrivateGlobal.getAlocation() != null) {
						msfdto.setIdentifyLatitude(PrivateGlobal
								.getAlocation().getLatitude());
						msfdto.setIdentifyLongitude(PrivateGlobal
								.getAlocation().getLongitude());
					}
					// A mobile number that fails to parse as a Long is logged and left unset, and
					// the request is still sent.
					try {
						msfdto.setIdentifyUserMobile(Long.valueOf(userdo
								.getMobile()));
					} catch (Exception ex) {
						Log.e(TAG, "", ex);
					}
					// The progress bar is hidden when the REQ_VERIFY reply is handled.
					this.showProgressBar();
					VerifyAsyncTask vatask = new VerifyAsyncTask(this, mHandler,
							MsfEvent.REQ_VERIFY);
					vatask.execute(msfdto);
				}
			}
		}
	}

	@Override
	public void backRun() {
		// Calls VerifyModel.sign synchronously and posts its ResultSdk as PRSENDVCODE, where the
		// progress bar shown by sendVcode is hidden.
		if (state == State.SENDMSG) {
			IdentifyCodeReqDTO codeReq = new IdentifyCodeReqDTO();
			codeReq.setDeviceId(GlobalUserInfo.getImei(this));
			codeReq.setIsSign(false);
			codeReq.setMobileCardId(GlobalUserInfo.getImsi(this));
			if (PrivateGlobal.getAlocation() != null) {
				codeReq.setLat(PrivateGlobal.getAlocation().getLatitude() + "");
				codeReq.setLon(PrivateGlobal.getAlocation().getLongitude() + "");
			}
			codeReq.setTpId(PrivateGlobal.getTpId(this));
			codeReq.setOrderIds(PrivateGlobal.getOrderIds(this));
			codeReq.setOuterId(PrivateGlobal.getOuterId(this));
			// userdo comes from PreHandler or from the latest splash reply.
			codeReq.setMobile(userdo.getMobile());
			codeReq.setServiceType(PrivateGlobal.getServiceType(this));
			ResultSdk<String> signrs = VerifyModel.getInstance().sign(codeReq);
			Message msg = new Message();
			msg.what = PRSENDVCODE;
			msg.obj = signrs;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * hasimg is true only for a non-null, non-empty list, and the button is enabled only when
	 * hasvcode is also true.
	 */
	public void checkEnableBtn() {
		List<Uri> llist = gridViewAdapter.getItems();
		if (llist != null ? llist.size() != 0 : false) {
			hasimg = true;
		} else {
			hasimg = false;
		}
		if (hasvcode && hasimg) {
			verify_btn.setEnabled(true);
		} else {
			verify_btn.setEnabled(false);
		}
	}
}
