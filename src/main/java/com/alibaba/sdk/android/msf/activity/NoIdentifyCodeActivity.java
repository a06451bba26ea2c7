/*
 * Submits an order verification backed by photos instead of a code. Photos are added to and
 * removed from a grid adapter through results from other activities. Tapping verify opens a
 * confirm dialog whose positive button checks for photos, network and a non-zero location, fills
 * an MsfIdentifyDTO from PrivateGlobal and GlobalUserInfo, and starts a VerifyAsyncTask. That task
 * reports back through mHandler with MsfEvent.REQ_VERIFY, where the result leads to returning,
 * opening LoginActivity, or a warning. mHandler is read only at click time, so initDialog running
 * before initHandler is harmless.
 */
package com.alibaba.sdk.android.msf.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.msf.adapter.GridViewAdapter;
import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.common.MsfEvent;
import com.alibaba.sdk.android.msf.common.util.UriUtil;
import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.util.ResourceUtils;

import java.util.List;

public class NoIdentifyCodeActivity extends AmapBaseActivity {
	private GridView gridView;
	private GridViewAdapter gridViewAdapter;
	private AlertDialog dlg;
	private Handler mHandler;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtils.getRLayout("msf_activity_sdknoidentifycode"));
		hideTranslucent();
		initProgressDialog();
		initTitleView();
		initBodyView();
		initDialog();
		initHandler();
	}

	private void initHandler() {
		// A Handler built with no Looper binds to the thread running onCreate, the main thread, so
		// handleMessage may show dialogs and touch views.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case MsfEvent.REQ_VERIFY:
						Object obj = msg.obj;
						if (obj instanceof ResultSdk) {
							ResultSdk<String> rs = (ResultSdk<String>) obj;
							if (rs.isSuccess()) {
								creatAlertDialog("提交完成",
										"该订单已经完成核销，点击确认返回上级页面",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// The static flag is raised before back(), so it is
												// already set by the time this screen closes.
												VerifyBySdkActivity.closesdk = true;
												NoIdentifyCodeActivity.this.back();
											}
										}).show();
							} else {

								// 311: access token is no longer valid, send the user to log in again
								if (311 == rs.getErrorCode()) {
									AlertDialog dig = creatAlertDialog("核销错误",
											rs.getErrorMessage(),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent(NoIdentifyCodeActivity.this, LoginActivity.class);
													startActivity(intent);
												}
											});
									// This screen stays underneath the dialog, and LoginActivity
									// starts only on the dialog's button click.
									dig.show();
								} else {
									creatWarnAlertDialog("核销错误",
											rs.getErrorMessage()
									);
								}
							}
						}

						// Runs for every REQ_VERIFY message, even when obj is not a ResultSdk, so
						// the progress bar shown before the task started is always hidden.
						hideProgressBar();
						break;
					default:
						break;
				}
			}
		};
	}

	private void initBodyView() {
		gridView = (GridView) findViewById(ResourceUtils.getRId("msf_id_gridView"));
		gridViewAdapter = new GridViewAdapter(this, true);
		gridView.setAdapter(gridViewAdapter);
		// Seeds the adapter with one null entry before any photo arrives; getItems() on this
		// adapter is what the confirm callback later reads.
		gridViewAdapter.addItem(null);
		gridViewAdapter.notifyDataSetChanged();
	}

	private void initTitleView() {
		Button leftBtn = (Button) findViewById(ResourceUtils.getRId("msf_button_back"));
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NoIdentifyCodeActivity.this.back();
			}
		});
		TextView titleView = (TextView) findViewById(ResourceUtils.getRId("msf_top_title"));
		titleView.setText(ResourceUtils.getString("msf_title"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results fall through and change nothing.
		if (resultCode == Activity.RESULT_OK) {
			if (MsfEvent.REQ_PIC == requestCode) {
				Uri uri = (Uri) data.getParcelableExtra("uri");
				if (uri != null) {
					gridViewAdapter.addItem(uri);
					gridViewAdapter.notifyDataSetChanged();
				}
			} else if (MsfEvent.REQ_IMG == requestCode) {
				// The -1 default fails the range check, so a missing imgIndex removes nothing;
				// with 3 items, index 3 is rejected as well.
				int index = data.getIntExtra("imgIndex", -1);
				if (index >= 0 && index < gridViewAdapter.getCount()) {
					gridViewAdapter.removeItem(index);
					gridViewAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	private void initDialog() {
		// The cancel callback reads dlg, which is already assigned when any click can happen,
		// because the dialog is shown only from verify().
		dlg = creatAlertDialog("提醒",
				"无法获得确认码时，我们会给消费者发送短信确认您是否完成上门安装。",
				"取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dlg.cancel();
					}

				}, "确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						List<Uri> llist = gridViewAdapter.getItems();
						// Checks run in the order photos, network, location; the first one that
						// fails shows its message and nothing is sent.
						if (llist == null || llist.size() == 0) {
							Toast.makeText(NoIdentifyCodeActivity.this, "至少需要一张照片。", Toast.LENGTH_SHORT).show();
						} else {
							if (!UriUtil.isConnect(NoIdentifyCodeActivity.this)) {
								Toast.makeText(NoIdentifyCodeActivity.this, "需要链接网络才可以使用哦。", Toast.LENGTH_SHORT).show();
							} else {
								MsfIdentifyDTO msfdto = new MsfIdentifyDTO();
								msfdto.setOrderIds(PrivateGlobal.getOrderIds(NoIdentifyCodeActivity.this));
								msfdto.setOutId(PrivateGlobal.getOuterId(NoIdentifyCodeActivity.this));
								msfdto.setTpId(PrivateGlobal.getTpId(NoIdentifyCodeActivity.this));
								msfdto.setServiceType(PrivateGlobal.getServiceType(NoIdentifyCodeActivity.this));
								msfdto.setTtid(GlobalUserInfo.getTtid());
								msfdto.setDeviceId(GlobalUserInfo.getImei(NoIdentifyCodeActivity.this));
								msfdto.setIdentifySource(GlobalUserInfo.getImsi(NoIdentifyCodeActivity.this));
								msfdto.pullLocalimgs(llist);
								if (PrivateGlobal.getAlocation() != null) {
									msfdto.setIdentifyLatitude(PrivateGlobal.getAlocation().getLatitude());
									msfdto.setIdentifyLongitude(PrivateGlobal.getAlocation().getLongitude());
									// Both coordinates must be non-zero, so a fix with latitude
									// 0.0 is treated like no fix and gets the warning dialog.
									if (msfdto.getIdentifyLatitude() != 0 && msfdto.getIdentifyLongitude() != 0) {
										try {
											// A mobile that Long.valueOf cannot parse, including
											// null, is only logged; the request still goes out
											// without setIdentifyUserMobile being called.
											msfdto.setIdentifyUserMobile(Long.valueOf(GlobalUserInfo.mobile));
										} catch (Exception e) {
											Log.e("NoIdentifyCodeActivity", "手机转码失败！", e);
										}

										// The handler hides this progress bar again when the task
										// posts REQ_VERIFY.
										showProgressBar();
										VerifyAsyncTask vatask = new VerifyAsyncTask(NoIdentifyCodeActivity.this, mHandler, MsfEvent.REQ_VERIFY);
										vatask.execute(msfdto);
									} else {
										creatWarnAlertDialog("无法定位",
												"无法定位请使用核销码核销。");
									}
								} else {
									creatWarnAlertDialog("无法定位",
											"无法定位请使用核销码核销。");
								}

							}

						}
					}
				});
		// The back key dismisses the dialog without submitting.
		dlg.setCancelable(true);
	}

	/**
	 * Takes a single View argument, the signature an android:onClick layout attribute needs; it
	 * only opens the confirm dialog.
	 */
	public void verify(View v) {
		dlg.show();
	}
}
