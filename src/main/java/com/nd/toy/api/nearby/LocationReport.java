/*
 * Sends a position with street and city to the ApiPaths.positionReport endpoint. It tells the
 * caller only whether this succeeded, as the reply parses into ApiResponse.Empty. The static
 * reportLocation creates a fresh LocationReport for each call and delegates to sendLocation, which
 * wraps the callback in LocationReportCallback before sending.
 */
package com.nd.toy.api.nearby;

import cn.nd.httpcloud.async.abs.ApiRequest;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;

public class LocationReport extends ApiRequest {
	public static void reportLocation(LocationReportRequest params, AsyncTaskCallback callback){
		LocationReport report = new LocationReport();
		report.sendLocation(params, callback);
	}

	public LocationReport() {
		super(ApiPaths.positionReport);
	}

	public void sendLocation(LocationReportRequest params, AsyncTaskCallback callback){
		LocationReportCallback callbackHandler = new LocationReportCallback(this, callback);
		this.send(params, callbackHandler);
	}
	
	/**
	 * Coordinates go out as doubles under "lat" and "lng" with no range check, so the caller must
	 * supply degrees the server accepts.
	 */
	public static class LocationReportRequest extends RequestParams {
		@SerializedName("lat")
		public double latitude;
		
		@SerializedName("lng")
		public double longitude;
		
		@SerializedName("street")
		public String street;
		
		@SerializedName("city")
		public String city;
		
		public LocationReportRequest(double latitude, double longitude, String street, String city) {
			this.latitude = latitude;
			this.longitude = longitude;
			this.street = street;
			this.city = city;
		}
	}

	@Override
	public Class<ApiResponse.Empty> getResponseClass() {
		return ApiResponse.Empty.class;
	}
}
