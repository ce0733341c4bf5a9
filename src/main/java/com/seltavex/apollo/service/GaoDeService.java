/*
 * Gets one location fix from the AMap SDK and reports it as a LOCATION_SUCCESS broadcast.
 * getLocation doesn't start at once but posts a GaoDeLocationRunnable to the GaoDeHandler;
 * requestLocation creates the LocationManagerProxy and registers this object, and
 * onLocationChanged broadcasts and unregisters. locationManager is set only in requestLocation, so
 * onLocationChanged relies on it having run first. startURI is separate and opens a geo: link for
 * a map marker.
 */
package com.seltavex.apollo.service;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.model.Marker;
import com.seltavex.apollo.utils.LogUtils;

import unnamed.GaoDeHandler;
import unnamed.GaoDeLocationRunnable;

/**
 * 高德定位服务：定位一次，成功后发送 "LOCATION_SUCCESS" 广播，
 * 带 cityName、road、street、latitude、longitude
 */
public class GaoDeService implements AMapLocationListener {
	private Context context;
	private LocationManagerProxy locationManager;
	private Handler handler;

	public GaoDeService(Context context) {
		this.context = context;
		// The handler is built with this service passed in.
		handler = new GaoDeHandler(this);
	}

	/**
	 * 开始定位；定位请求排在当前消息之后，调用者可以随后注册广播接收器
	 */
	public void getLocation() {
		handler.post(new GaoDeLocationRunnable(this));
	}

	public static void requestLocation(GaoDeService service) {
		// Kept in the field so onLocationChanged can call removeUpdates on the same proxy later.
		service.locationManager = LocationManagerProxy.getInstance(service.context);
		// 第一个参数定位provider，第二个参数时间间隔（-1 只定位一次），第三个参数距离间隔单位是米，第四个参数监听
		service.locationManager.requestLocationData("lbs", -1, 10, service);
		LogUtils.d("高德定位开启");
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// The extras carry the city, road and street strings and the latitude and longitude as
		// doubles.
		Intent intent = new Intent("LOCATION_SUCCESS");
		intent.putExtra("cityName", location.getCity());
		intent.putExtra("road", location.getRoad());
		intent.putExtra("street", location.getStreet());
		intent.putExtra("latitude", location.getLatitude());
		intent.putExtra("longitude", location.getLongitude());
		context.sendBroadcast(intent);
		// Unregisters after the first fix, so later fixes send no further broadcasts.
		locationManager.removeUpdates(this);
		LogUtils.d("高德定位结束");
	}

	/**
	 * 用地图应用导航到标记点
	 */
	public void startURI(Marker marker) {
		// For a marker at 30.5,114.3 titled "A B" this builds geo:30.5,114.3?q=30.5,114.3(A%20B);
		// encoding the title keeps spaces and similar characters from breaking the query.
		Uri uri = Uri.parse("geo:" + marker.getPosition().latitude + "," + marker.getPosition().longitude
				+ "?q=" + marker.getPosition().latitude + "," + marker.getPosition().longitude
				+ "(" + Uri.encode(marker.getTitle()) + ")");
		// ACTION_VIEW with a geo: URI lets an installed map app take it.
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	/**
	 * Required by the listener interface; only the AMapLocation overload does any work.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
