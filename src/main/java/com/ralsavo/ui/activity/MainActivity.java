/*
 * Hosts four bottom-bar tabs in one frame container and routes the tab fragments' selection
 * callbacks to other activities. On creation it reads the "index" extra: 2 opens the service tab,
 * and any other value opens the home tab. A tab click replaces the container's fragment only when
 * a different tab is chosen, which ischeck tracks, and setBottomTextColor then redraws the bar.
 * Fragments report a selection through onArticleSelected. The bundle's "position" int and the
 * fragment's type together pick which activity to start.
 */
package com.ralsavo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsavo.ui.fragment.BaseFragment;
import com.ralsavo.ui.fragment.CartFragment;
import com.ralsavo.ui.fragment.FindFragment;
import com.ralsavo.ui.fragment.IndexFragment;
import com.ralsavo.ui.fragment.ServiceFragment;
import com.ralsavo.lgbb.R;
import com.ralsavo.util.NoTitle;

public class MainActivity extends FragmentActivity implements View.OnClickListener,BaseFragment.OnHeadlineSelectedListener{
	
	// 底部导航及文字
	private RelativeLayout index,find,service,cart;
	private TextView index_tv,find_tv,service_tv,cart_tv;
	// 底部图片
	private ImageView img_home,img_search,img_install,img_cart;
	
	private FragmentManager fm;
	/**
	 * Tab currently shown, 0 to 3 in bar order (home, find, service, cart). It is compared on
	 * every click so that re-tapping the shown tab does nothing.
	 */
	private int ischeck;
	/**
	 * Starting tab taken from the launch intent. It must be set before findViews runs, because
	 * findViews uses it to choose the first fragment.
	 */
	private int indexnum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		NoTitle.setTranslucentStatus(MainActivity.this);
		// The launching intent must carry extras. If it has extras but no "index" key, getInt
		// returns 0 and the home tab opens.
		indexnum=getIntent().getExtras().getInt("index");
		fm= getSupportFragmentManager();
		// findViews both binds the views and commits the first fragment, so it needs fm and
		// indexnum assigned first. setListener then depends on the layouts it has bound.
		findViews();	
		setListener();
	}
	
	private void setListener(){
		index.setOnClickListener(this);
		find.setOnClickListener(this);
		service.setOnClickListener(this);
		cart.setOnClickListener(this);
	}

	private void findViews(){
		// 底部导航
		index = (RelativeLayout) findViewById(R.id.main_bottom_index);
		find =(RelativeLayout) findViewById(R.id.main_bottom_find);
		service =(RelativeLayout) findViewById(R.id.main_bottom_service);
		cart=(RelativeLayout) findViewById(R.id.main_bottom_cart);
		// 底部字体
		index_tv=(TextView) findViewById(R.id.main_bottom_index_txt);
		find_tv=(TextView) findViewById(R.id.main_bottom_find_txt);
		service_tv=(TextView) findViewById(R.id.main_bottom_service_txt);
		cart_tv=(TextView) findViewById(R.id.main_bottom_cart_txt);
		// 底部图片
		img_home=(ImageView) findViewById(R.id.main_bottom_index_img);
		img_search=(ImageView) findViewById(R.id.main_bottom_find_img);
		img_install=(ImageView) findViewById(R.id.main_bottom_service_img);
		img_cart=(ImageView) findViewById(R.id.main_bottom_cart_img);
		

		// For example, index 2 shows ServiceFragment and highlights the service tab. Index 0, 3 or
		// 7 all fall to the else branch and show the home tab.
		if (indexnum ==2) {
			fm.beginTransaction().replace(R.id.main_framenlayout, new ServiceFragment()).commit();
			setBottomTextColor(2);
			ischeck=2;
		}else {
			fm.beginTransaction().replace(R.id.main_framenlayout, new IndexFragment()).commit();
			setBottomTextColor(0);
			ischeck=0;
		}
	}
	
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.main_bottom_index:
				// Guard against recreating the fragment when the already selected tab is tapped
				// again. ischeck is updated before the replace, so the next click compares against
				// the new tab.
				if (ischeck!=0) {
					ischeck=0;
					fm.beginTransaction().replace(R.id.main_framenlayout, new IndexFragment()).commit();
					setBottomTextColor(0);
				}
				break;
			case R.id.main_bottom_find:
				if (ischeck!=1) {
					ischeck=1;
					fm.beginTransaction().replace(R.id.main_framenlayout, new FindFragment()).commit();
					setBottomTextColor(1);
				}
				
				break;
			case R.id.main_bottom_service:
				if (ischeck!=2) {
					ischeck=2;
					fm.beginTransaction().replace(R.id.main_framenlayout, new ServiceFragment()).commit();
					setBottomTextColor(2);
				}
				
				break;
			case R.id.main_bottom_cart:
				if (ischeck!=3) {
					ischeck=3;
					fm.beginTransaction().replace(R.id.main_framenlayout, new CartFragment()).commit();
					setBottomTextColor(3);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
	}

	// 恢复底部文字及图片，并高亮选中项
	private void setBottomTextColor(int index){
		// Every label and icon is first reset to its plain state, because the switch below only
		// highlights one tab. Without the reset, the previously selected tab would stay
		// highlighted.
		index_tv.setTextColor(getResources().getColor(R.color.bottom_bar_txt));
		find_tv.setTextColor(getResources().getColor(R.color.bottom_bar_txt));
		service_tv.setTextColor(getResources().getColor(R.color.bottom_bar_txt));
		cart_tv.setTextColor(getResources().getColor(R.color.bottom_bar_txt));
		img_home.setImageResource(R.drawable.home);
		img_search.setImageResource(R.drawable.typesearch);
		img_install.setImageResource(R.drawable.needinstall);
		img_cart.setImageResource(R.drawable.cart);
		// An index outside 0 to 3 leaves all four tabs unhighlighted.
		switch (index) {
		case 0:
			index_tv.setTextColor(getResources().getColor(R.color.title_background));
			img_home.setImageResource(R.drawable.home_check);
			break;
		case 1:
			find_tv.setTextColor(getResources().getColor(R.color.title_background));
			img_search.setImageResource(R.drawable.typesearch_check);
			break;
		case 2:
			service_tv.setTextColor(getResources().getColor(R.color.title_background));
			img_install.setImageResource(R.drawable.needinstall_check);
			break;
		case 3:
			cart_tv.setTextColor(getResources().getColor(R.color.title_background));
			img_cart.setImageResource(R.drawable.cart_check);
			break;
		default:
			break;
		}
	}

	@Override
	public void onArticleSelected(Bundle bundle,Fragment fragment) {
		// If the bundle has no "position" key, getInt yields 0, which still triggers each fragment
		// type's case 0.
		int position=bundle.getInt("position");

		// The same position means different things per fragment type. For example, position 0 from
		// IndexFragment opens ProductDetails, but from FindFragment it opens TypeListActivity.
		// Fragments of any other type start nothing.
		if (fragment instanceof IndexFragment) {
			switch (position) {
				case 0:{
					Intent intent=new Intent(MainActivity.this, ProductDetails.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
				case 6:{
					Intent intent=new Intent(MainActivity.this, ServiceDetailsActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
				case 1:{
					Intent intent=new Intent(MainActivity.this, TypeListActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}break;
				case 2:{
					Intent intent=new Intent(this, FunctionMenuShowActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
				// Unlike the product, service and type cases, this case and case 4 start their
				// activity without passing the bundle along.
				case 3:{
					// 附近网点
					Intent intent=new Intent(MainActivity.this,LocationActivity.class);
					startActivity(intent);
				}break;
				case 4:{
					// 个人中心
					Intent intent=new Intent(MainActivity.this,MeActivity.class);
					startActivity(intent);
				}break;
				// Position 5 starts the same activity, with the same extras, as position 0.
				case 5:
					Intent intent=new Intent(MainActivity.this, ProductDetails.class);
					intent.putExtras(bundle);
					startActivity(intent);
					break;
				default:
					break;
			}

		}else if (fragment instanceof FindFragment) {
			switch (position) {
				case 0:{
					Intent intent=new Intent(MainActivity.this, TypeListActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
				case 1:{
					Intent intent=new Intent(this,MeActivity.class);
					startActivity(intent);
				}
				break;
				case 2:{
					Intent intent=new Intent(MainActivity.this, ProductDetails.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}break;
				case 3:{
					Intent intent=new Intent(MainActivity.this, ServiceDetailsActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}break;
				default:
					break;
			}
		}else if (fragment instanceof ServiceFragment) {
			switch (position) {
				case 0:{
					Intent intent=new Intent(this,MeActivity.class);
					startActivity(intent);
				}
				break;
				case 1:{
					Intent intent=new Intent(this, FunctionMenuShowActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
				case 2:{
					Intent intent=new Intent(MainActivity.this, ServiceDetailsActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}break;
				default:
					break;
			}
		}else if (fragment instanceof CartFragment) {
			switch (position) {
				case 0:{
					Intent intent=new Intent(this,MeActivity.class);
					startActivity(intent);
				}
				break;
				default:
					break;
			}
		}
	}
	
}
