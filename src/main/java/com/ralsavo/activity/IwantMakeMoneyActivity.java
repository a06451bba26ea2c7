/*
 * Shows a worker's earnings hub: the level badge and avatar come from MyApp.worker, and four
 * buttons open the earnings, apprentice, guide and remark screens. InitView reads
 * MyApp.worker.getLevel2() directly, so a logged-in worker must exist before this activity starts,
 * as IndexActivity checks before opening it. The title back image closes the screen.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.util.NoTitle;
import com.ralsavo.widget.CircleImageView;

public class IwantMakeMoneyActivity extends Activity implements View.OnClickListener {
	private CircleImageView headimg;
	private Button makemoney, masterworker, remarkmakemoney, guidetomoney;
	private TextView level;
	private ImageView img, img1, img2, back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_makemoney);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.makemoney_llayout));
		InitView();
	}

	private void InitView() {
		back = (ImageView) findViewById(R.id.makemoneytitle_back);
		img = (ImageView) findViewById(R.id.makemoney_img);
		img1 = (ImageView) findViewById(R.id.makemoney_img1);
		img2 = (ImageView) findViewById(R.id.makemoney_img2);

		masterworker = (Button) findViewById(R.id.makemoney_masterworker);
		makemoney = (Button) findViewById(R.id.makemoney_makemoney);
		guidetomoney = (Button) findViewById(R.id.makemoney_touchimg1);
		remarkmakemoney = (Button) findViewById(R.id.makemoney_touchimg2);
		level = (TextView) findViewById(R.id.makemoney_level);
		headimg = (CircleImageView) findViewById(R.id.person_head);

		// The two decorative backgrounds are stretched with FIT_XY to fill their views whatever
		// the image ratio.
		Glide.with(this).load(R.drawable.makemoney_bg1).into(img1);
		img1.setScaleType(ImageView.ScaleType.FIT_XY);
		Glide.with(this).load(R.drawable.makemoney_bg2).into(img2);
		img2.setScaleType(ImageView.ScaleType.FIT_XY);
		back.setOnClickListener(this);
		makemoney.setOnClickListener(this);
		masterworker.setOnClickListener(this);
		guidetomoney.setOnClickListener(this);
		remarkmakemoney.setOnClickListener(this);
		// Levels 0 to 3 map to iron, silver, gold and diamond titles and round backgrounds. Levels
		// 2 and 3 both load gold_head, and any other value leaves the layout's default text and
		// avatar.
		switch (MyApp.worker.getLevel2()) {
			case 0:
				level.setText("普通技师");
				level.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.iron_round));
				Glide.with(this).load(R.drawable.iron_head).into(headimg);
				break;
			case 1:
				level.setText("银牌技师");
				level.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.silver_round));
				Glide.with(this).load(R.drawable.silver_head).into(headimg);
				break;
			case 2:
				level.setText("金牌技师");
				level.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.gold_round));
				Glide.with(this).load(R.drawable.gold_head).into(headimg);
				break;
			case 3:
				level.setText("钻石技师");
				level.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.diamonds_round));
				Glide.with(this).load(R.drawable.gold_head).into(headimg);
				break;
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.makemoney_makemoney:
				intent = new Intent(IwantMakeMoneyActivity.this, MakeMoneyActivity.class);
				startActivity(intent);
				break;

			case R.id.makemoney_masterworker:
				intent = new Intent(IwantMakeMoneyActivity.this, MyMasterWorkerActivity.class);
				startActivity(intent);
				break;
			case R.id.makemoney_touchimg1:
				intent = new Intent(IwantMakeMoneyActivity.this, MakeMoneyGuideActivity.class);
				startActivity(intent);
				break;
			case R.id.makemoney_touchimg2:
				intent = new Intent(IwantMakeMoneyActivity.this, MakeMoneyReamrk.class);
				startActivity(intent);
				break;
			// Back only finishes this activity, returning to whichever screen opened it.
			case R.id.makemoneytitle_back:
				finish();
				break;
		}
	}
}
