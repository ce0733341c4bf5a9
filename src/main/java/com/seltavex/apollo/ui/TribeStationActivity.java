/*
 * Lets the user pick a tribe's gathering place on an AMap 2D map. A typed keyword is geocoded, and
 * the first match becomes a single draggable marker. Dragging the marker triggers a reverse
 * geocode that relabels it with the found address plus "附近" at the dropped point. While the map's
 * location layer is active, activate and deactivate start and stop AMap location updates, which
 * move the location dot and fill the street and address text views. The info window text hands the
 * marker to StationMarkerClickListener, which can reach gaoDeService through getNavigator, and the
 * activity's lifecycle calls are forwarded to mapView.
 */
package com.seltavex.apollo.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.InfoWindowAdapter;
import com.amap.api.maps2d.AMap.OnMarkerDragListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.service.GaoDeService;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;

import unnamed.StationMarkerClickListener;

/**
 * 部落集合地点 
 * 
 */
public class TribeStationActivity extends AppCompatActivity implements
		AMapLocationListener, InfoWindowAdapter,
		OnMarkerDragListener, LocationSource, OnGeocodeSearchListener{

	private MapView mapView; //地图
	private EditText searchInput; //搜索关键字
	private TextView streetView, addressView;
	private AMap aMap;
    private LocationSource.OnLocationChangedListener locationListener;
    private LocationManagerProxy locationManager;
	/**
	 * Holds the last searched keyword; showProgress also puts it in the dialog message.
	 */
	private String searchKeyword = "";
	private ProgressDialog progressDialog = null;// 搜索时进度条
	private String city = "";
	private String selectedAddress;
	private GeocodeSearch geocodeSearch;
	private GaoDeService gaoDeService;

	// 供标记点击监听类访问
	public static GaoDeService getNavigator(TribeStationActivity activity) {
		return activity.gaoDeService;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_station);
		getSupportActionBar().hide();
		
		mapView = (MapView) findViewById(R.id.map);
		streetView = (TextView) findViewById(R.id.tv_station_prepare_location);
		addressView = (TextView) findViewById(R.id.tv_station_prepare_address);
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		initMap();
	}
	
	/*
	 * 初始化AMap对象
	 */
	private void initMap() {
		// The guard limits the map setup to once per activity, while gaoDeService is created
		// outside it on every call.
		if (aMap == null) {
			aMap = mapView.getMap();
            searchInput = (EditText)findViewById(R.id.search_tribe_station);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.my_location_curr));
            myLocationStyle.strokeColor(Color.BLACK);
            myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
            myLocationStyle.strokeWidth(1.0f);
            aMap.setMyLocationStyle(myLocationStyle);
            // Registering this activity as the location source makes the map call activate when
            // the location layer is enabled below, and deactivate when it stops.
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
            //设置Marker拖动监听
			aMap.setOnMarkerDragListener(this);
			//设置Marker信息窗口
			aMap.setInfoWindowAdapter(this);
			geocodeSearch = new GeocodeSearch(this);
			geocodeSearch.setOnGeocodeSearchListener(this);
		}
        gaoDeService = new GaoDeService(this);
	}
	
	/*
	 * 添加marker
	 */
	private void showMarker(LatLng latlng, String address) {
		this.selectedAddress = address;
		// clear removes every overlay, so at most one marker exists at a time.
		aMap.clear();
		// An anchor of 0.5, 0.5 centres the icon on the point, and draggable(true) is what lets
		// onMarkerDragEnd fire for this marker.
		Marker marker = aMap.addMarker(new MarkerOptions().anchor(
				0.5f, 0.5f).position(latlng).title(address)
				.icon(BitmapDescriptorFactory
						.defaultMarker(210.0f))
				.draggable(true));
		marker.showInfoWindow();
		// Zoom level 15 is applied on every new marker, replacing any zoom the user chose.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
	}
	
	@Override
	public View getInfoWindow(Marker marker) {
		// A fresh view is inflated per call; returning it from getInfoWindow replaces the whole
		// default window, which is why getInfoContents can return null.
		View markerView = getLayoutInflater().inflate(R.layout.view_marker_info, null);
		TextView textView= (TextView) markerView.findViewById(R.id.marker_title);
		textView.setText(marker.getTitle());
		textView.setOnClickListener(new StationMarkerClickListener(TribeStationActivity.this, marker));
		return markerView;
	}
	
	@Override
	public View getInfoContents(Marker arg0) {
		return null;
	}
	
	/**
	 * 地址转换为经纬度
	 */
	public void getLatlon(String name) {
		// The lookup is asynchronous, and the spinner stays up until onGeocodeSearched dismisses
		// it.
		showProgress();
		GeocodeQuery query = new GeocodeQuery(name, city);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
		geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
	}
	
	/**
	 * 经纬度转换为地址
	 */
	public void getAddress(final LatLonPoint latLonPoint) {
		showProgress();
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
				"autonavi");// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
		geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
	}
	
	/**
	 * 地址转换为经纬度
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		dismissProgress();
		// Only the first match is used. rCode 0 means success, 27 and 32 show the network and key
		// error strings, and any other code is shown appended to the generic error text.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				LatLng latlng = new LatLng(address.getLatLonPoint()
						.getLatitude(), address.getLatLonPoint()
						.getLongitude());
				// 当查询有结果时，将marker移动到位置
				showMarker(latlng, address.getFormatAddress());
			} else {
				ToastUtil.showToast(this, R.string.no_result);
			}

		} else if (rCode == 27) {
			ToastUtil.showToast(this, R.string.error_network);
		} else if (rCode == 32) {
			ToastUtil.showToast(this, R.string.error_key);
		} else {
			ToastUtil.showToast(this, getString(R.string.error_other) + rCode);
		}

	}
	
	/**
	 * 经纬度转换为地址
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		dismissProgress();
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				String addressName = result.getRegeocodeAddress()
						.getFormatAddress() + "附近";
				// The marker returns to the queried point, not to the returned address's
				// coordinates, so it stays where it was dropped.
				LatLng latlng = new LatLng(result.getRegeocodeQuery().getPoint().getLatitude(), result.getRegeocodeQuery().getPoint().getLongitude());
				showMarker(latlng, addressName);
				ToastUtil.showToast(this, addressName);
			} else {
				ToastUtil.showToast(this, R.string.no_result);
			}
		} else if (rCode == 27) {
			ToastUtil.showToast(this, R.string.error_network);
		} else if (rCode == 32) {
			ToastUtil.showToast(this, R.string.error_key);
		} else {
			ToastUtil.showToast(this, getString(R.string.error_other) + rCode);
		}
	}
	
	/**
	 * 搜索按钮响应函数
	 */
    public void searchButton(View view) {
    	// readText already trims the input and turns null or blank input into "", so one equals
    	// check covers both cases.
    	searchKeyword = readText(searchInput);
        if ("".equals(searchKeyword)) {
        	ToastUtil.showToast(TribeStationActivity.this, "请输入搜索关键字");
            return;
        } else {
        	getLatlon(searchKeyword);
        }
    }
    
	/**
	 * 返回文本框字符
	 */
	private String readText(EditText editText) {
		// Example: "  park " gives "park", and a null field or whitespace-only text gives "".
		if (editText != null && editText.getText() != null
				&& !editText.getText().toString().trim().equals("")) {
			return editText.getText().toString().trim();
		} else {
			return "";
		}
	}
	
	/**
	 * 显示进度条
	 */
	private void showProgress() {
		// One dialog is reused and cannot be cancelled, so the user waits for a search callback to
		// dismiss it. Its message always shows searchKeyword, including during the reverse geocode
		// after a drag.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在搜索:\n" + searchKeyword);
		progressDialog.show();
	}
	/**
	 * 隐藏进度条
	 */
	private void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	public void onMarkerDrag(Marker arg0) {
		
	}

	@Override
	public void onMarkerDragEnd(final Marker marker) {
		// Only the end of a drag starts a lookup; the drag-start and drag callbacks are empty.
		getAddress(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude));
	}

	@Override
	public void onMarkerDragStart(Marker arg0) {
		
	}
	
	@Override
	public void onLocationChanged(AMapLocation location) {
		// Updates arriving after deactivate has cleared locationListener are dropped. The address
		// line joins province, city and street with no separator.
		if (locationListener != null && location != null) {
            locationListener.onLocationChanged(location);// 显示系统小蓝点
            String address = location.getProvince() + location.getCity() + location.getStreet();
            addressView.setText(address);
            streetView.setText(location.getStreet());
            LogUtils.d("location changed");
            LogUtils.d(address);
		}
	}

	/**
	 * These plain android.location callbacks are required by the listener interface and are not
	 * used here.
	 */
	@Override
	public void onLocationChanged(Location location) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
		locationListener = onLocationChangedListener;
		// The null check keeps a single manager and a single update registration, even if the map
		// calls activate again.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.setGpsEnable(true);
			//第一个参数定位provider，第二个参数时间间隔，第三个参数距离间隔单位是米，第四个参数监听
			locationManager.requestLocationData("lbs", -1, 10, this);
			LogUtils.d("高德定位开启");
		}
	}
	
	@Override
	public void deactivate() {
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		// Nulling the field lets the next activate build a new manager, since the old one was
		// destroyed.
		locationManager = null;
		LogUtils.d("高德定位结束");
	}
	
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		MobclickAgent.onPageStart(getLocalClassName());
		MobclickAgent.onResume(this);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		MobclickAgent.onPageEnd(getLocalClassName());
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map state is saved into the same bundle that a later onCreate passes to
		// mapView.onCreate.
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
